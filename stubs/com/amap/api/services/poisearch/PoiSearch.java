// Stand-in for the AMap search SDK's PoiSearch, whose searches run on AMap's servers (not reachable
// here): searches the shipped place list (Places) by keyword (title or address), city (code or name),
// and the bound's radius around its centre (nearest first), one page at a time, and posts the result
// with code 1000 on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        /** Pages count from 1; 0 is read as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is neither kept nor used in this stub, unlike the SDK, which needs it for its
     * network search.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void searchPOIAsyn() {
        // The search runs at once on the calling thread and only the callback is posted, unlike
        // the SDK, whose search does not run on the calling thread.
        final PoiResult result = search(query, bound);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every search reports 1000 here, even one with no matches, while the SDK also
                // reports other codes when a search fails.
                if (listener != null) listener.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    private static PoiResult search(Query query, SearchBound bound) {
        // The query's category is never read in this stub, whereas the SDK narrows its results to
        // that POI type.
        String keyword = query.getQueryString() == null ? "" : query.getQueryString().trim().toLowerCase(Locale.ROOT);
        String city = query.getCity() == null ? "" : query.getCity().trim();
        List<PoiItem> matches = new ArrayList<>();
        for (PoiItem item : Places.all()) {
            if (!keyword.isEmpty() && !item.getTitle().toLowerCase(Locale.ROOT).contains(keyword)
                    && !item.getSnippet().toLowerCase(Locale.ROOT).contains(keyword)) continue;
            if (!city.isEmpty() && !city.equals(item.getCityCode()) && !item.getCityName().startsWith(city)) continue;
            if (bound != null) {
                int distance = (int) Math.round(distance(bound.getCenter(), item.getLatLonPoint()));
                if (distance > bound.getRange()) continue;
                item.setDistance(distance);
            }
            matches.add(item);
        }
        if (bound != null) {
            Collections.sort(matches, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return Integer.compare(a.getDistance(), b.getDistance());
                }
            });
        }
        int pageSize = Math.max(1, query.getPageSize());
        int from = (Math.max(1, query.getPageNum()) - 1) * pageSize;
        List<PoiItem> page = from >= matches.size()
                ? new ArrayList<PoiItem>() : matches.subList(from, Math.min(matches.size(), from + pageSize));
        return new PoiResult(query, bound, page, (matches.size() + pageSize - 1) / pageSize);
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
