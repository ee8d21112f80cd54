// Part of the stand-in for the AMap search SDK, whose POI search runs on AMap's servers (not reachable
// here): the small place list that PoiSearch searches. The places are made up for this stand-in; the
// first ones lie within 1000 m of Hangzhou's centre (30.2741, 120.1551).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

final class Places {
    // id, title, address, latitude, longitude, city code, city, district
    private static final Object[][] ROWS = {
            {"HZ0001", "环城北路社区服务中心", "环城北路126号", 30.2768, 120.1573, "0571", "杭州市", "拱墅区"},
            {"HZ0002", "中北桥停车场", "中山北路500号", 30.2759, 120.1598, "0571", "杭州市", "拱墅区"},
            {"HZ0003", "延安路图书馆", "延安路388号", 30.2705, 120.1532, "0571", "杭州市", "上城区"},
            {"HZ0004", "体育场路公交站", "体育场路与延安路交叉口", 30.2722, 120.1609, "0571", "杭州市", "上城区"},
            {"HZ0005", "凤起路地铁站", "凤起路与中河北路交叉口", 30.2693, 120.1620, "0571", "杭州市", "上城区"},
            {"HZ0006", "文化广场写字楼", "中山北路与环城北路交叉口", 30.2790, 120.1610, "0571", "杭州市", "拱墅区"},
            {"HZ0007", "武林路时装街", "武林路203号", 30.2738, 120.1497, "0571", "杭州市", "上城区"},
            {"HZ0008", "少年宫广场", "北山街与保俶路交叉口", 30.2630, 120.1480, "0571", "杭州市", "西湖区"},
            {"HZ0009", "断桥残雪", "北山街白堤东端", 30.2587, 120.1510, "0571", "杭州市", "西湖区"},
            {"HZ0010", "杭州东站", "天城路1号", 30.2906, 120.2127, "0571", "杭州市", "上城区"},
            {"HZ0011", "西溪湿地南门", "天目山路518号", 30.2672, 120.0730, "0571", "杭州市", "西湖区"},
            {"BJ0001", "天安门广场", "东长安街", 39.9034, 116.3976, "010", "北京市", "东城区"},
            {"BJ0002", "王府井步行街", "王府井大街138号", 39.9142, 116.4108, "010", "北京市", "东城区"},
            {"BJ0003", "西单文化广场", "西单北大街", 39.9110, 116.3740, "010", "北京市", "西城区"},
            {"BJ0004", "北京站", "毛家湾胡同甲13号", 39.9025, 116.4270, "010", "北京市", "东城区"},
            {"BJ0005", "国家图书馆", "中关村南大街33号", 39.9437, 116.3247, "010", "北京市", "海淀区"},
            {"BJ0006", "中关村广场", "海淀东三街2号", 39.9836, 116.3100, "010", "北京市", "海淀区"},
            {"SH0001", "人民广场", "人民大道120号", 31.2317, 121.4737, "021", "上海市", "黄浦区"},
            {"SH0002", "外滩观景平台", "中山东一路", 31.2400, 121.4905, "021", "上海市", "黄浦区"},
            {"SH0003", "南京东路步行街", "南京东路300号", 31.2375, 121.4800, "021", "上海市", "黄浦区"},
            {"SH0004", "静安寺", "南京西路1686号", 31.2235, 121.4453, "021", "上海市", "静安区"},
    };

    private Places() {
    }

    /** A fresh copy of every place, so a search can set distances on its items. */
    static List<PoiItem> all() {
        List<PoiItem> items = new ArrayList<>();
        for (Object[] row : ROWS) {
            PoiItem item = new PoiItem((String) row[0], new LatLonPoint((Double) row[3], (Double) row[4]),
                    (String) row[1], (String) row[2]);
            item.setCityCode((String) row[5]);
            item.setCityName((String) row[6]);
            item.setAdName((String) row[7]);
            items.add(item);
        }
        return items;
    }
}
