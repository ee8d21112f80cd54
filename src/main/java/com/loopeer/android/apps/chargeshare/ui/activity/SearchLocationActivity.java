/*
 * Lets the user pick a place from AMap POI search results and returns it to the caller. On start,
 * and on each new intent, it reads a location from the extras or from the last known fix and runs
 * a nearby search with no keyword around it. Typing in the toolbar SearchView replaces that with a
 * keyword search within the city. Both paths share one PoiSearch instance, and its current query
 * decides which async reply is shown. A tapped item is sent back as the activity result and the
 * screen closes.
 */
package com.loopeer.android.apps.chargeshare.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.widget.EditText;

import io.reactivex.Flowable;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fastui.list.ListDataProvider;
import com.laputapp.http.BaseResponse;
import com.laputapp.ui.adapter.RxListAdapter;
import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.ui.adapter.PoiItemAdapter;
import com.loopeer.android.apps.chargeshare.ui.decoration.DividerItemDecoration;
import com.loopeer.android.apps.chargeshare.ui.search.SearchLocationAdapter;
import com.loopeer.android.apps.chargeshare.util.LocationUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationActivity extends ChargeShareBaseActivity implements PoiSearch.OnPoiSearchListener, ListDataProvider<PoiItem>, PoiItemAdapter.PoiItemClickListener {

    /**
     * Center of the nearby search; null until loadLocation finds one.
     */
    private LatLng location;
    private PoiSearch poiSearch;
    /**
     * City code from the launching intent; it may be null and is passed as-is into keyword
     * queries.
     */
    private String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        bindListHelper(new SearchLocationAdapter(this, this));
        // An empty keyword with a fixed type string, so the first search lists places of that type
        // near the location rather than matches for any text.
        poiSearch = new PoiSearch(this, new PoiSearch.Query("", "地名地址信息", ""));
        poiSearch.setOnPoiSearchListener(this);
        loadLocation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so loadLocation reads the new extras rather than the ones
        // from onCreate. The nearby query replaces the last typed one.
        setIntent(intent);
        poiSearch.setQuery(new PoiSearch.Query("", "地名地址信息", ""));
        loadLocation();
    }

    private void loadLocation() {
        location = getIntent().getParcelableExtra("extra_latLng");
        cityCode = getIntent().getStringExtra("extra_city_code");
        // Falls back to the last known location only when the intent carries no coordinates.
        if (location == null && LocationUtils.getLastLocation() != null) {
            location = new LatLng(LocationUtils.getLastLocation().getLatitude(), LocationUtils.getLastLocation().getLongitude());
        }
        // With neither source, no search runs and the list stays empty.
        if (location != null) {
            // Limits the search to a 1000-metre circle around the location; keyword searches clear
            // this bound again.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.latitude, location.longitude), 1000));
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        getListHelper().setEmptyType("none");
        super.onPostCreate(savedInstanceState);
        getListHelper().getRecyclerView().addItemDecoration(new DividerItemDecoration(this, 1,
                getResources().getDimensionPixelSize(R.dimen.medium_padding),
                getResources().getDimensionPixelSize(R.dimen.divider)));
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public RxListAdapter<PoiItem> createAdapter() {
        return new PoiItemAdapter(this, this);
    }

    @Override
    public Flowable<BaseResponse<List<PoiItem>>> requestData(String lastId, String prevId) {
        // The list is filled by onPoiSearched through setData, not through this provider method.
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        // Expanded at once, so the field is ready for typing without tapping the icon.
        searchView.setIconified(false);

        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
        searchEditText.setTextSize(16);
        searchEditText.setHint(R.string.hint_search_location);
        // Each text change starts a new async search. onPoiSearched shows only the response to the
        // latest query.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; results already
                // follow each keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Searches newText within cityCode with no type filter; empty text still sends a
                // query.
                PoiSearch.Query query = new PoiSearch.Query(newText, "", cityCode);
                query.setPageSize(20);// 设置每页最多返回多少条poiitem
                query.setPageNum(0);
                poiSearch.setQuery(query);// 设置查询参数
                // Clears the nearby circle so typed searches are not limited to the area around
                // the location.
                poiSearch.setBound(null);
                poiSearch.searchPOIAsyn();
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(PoiItem item, int position) {
        // Returns the chosen item under extra_poi_item with RESULT_OK to the activity that started
        // this one for a result, then closes.
        Intent intent = new Intent();
        intent.putExtra("extra_poi_item", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // A reply with any other rCode is ignored and the previous list stays.
        if (rCode == 1000) {
            // Drops replies to queries that have been replaced: after typing "a" then "ab"
            // quickly, a late reply for "a" no longer equals the current query and is not shown.
            if (poiResult != null && poiResult.getQuery().equals(poiSearch.getQuery())) {
                List<PoiItem> result = new ArrayList<>();
                for(PoiItem item : poiResult.getPois()) {
                    // Skips items without an id or coordinates, so every listed item can be
                    // returned with a position.
                    if (item.getPoiId() != null && item.getLatLonPoint() != null) {
                        result.add(item);
                    }
                }
                getListHelper().setData(result);
            }
        }
    }

    /**
     * Left empty; only list searches started by searchPOIAsyn are handled.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
}
