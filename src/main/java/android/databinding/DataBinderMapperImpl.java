/*
 * Maps the app's layouts to their binding classes for the data-binding runtime. A static block
 * registers each layout once through addLayout, which fills two tables in step: resource id to a
 * private local id, and root tag string to resource id. getDataBinder goes from a resource id
 * through the local id to the bind() of the matching class. getLayoutId goes from a tag back to
 * the resource id, and convertBrIdToString names BR ids from a third table. All tables are filled
 * in static initialisers and only read afterwards.
 */
package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.loopeer.android.apps.chargeshare.R;
import com.loopeer.android.apps.chargeshare.binding.ActivityAboutBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityChargeDetailBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityChargeOfferBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityEditChargeOfferBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityFeedbackBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityLoginBinding;
import com.loopeer.android.apps.chargeshare.binding.ActivityMainBinding;
import com.loopeer.android.apps.chargeshare.binding.CardChargerInfoBinding;
import com.loopeer.android.apps.chargeshare.binding.ChargeFormBinding;
import com.loopeer.android.apps.chargeshare.binding.ChargeInfosBinding;
import com.loopeer.android.apps.chargeshare.binding.ListItemSearchLocationBinding;
import com.loopeer.android.apps.chargeshare.binding.NavHeaderBinding;
import com.loopeer.android.apps.chargeshare.binding.ViewActionCommitBinding;

import java.util.HashMap;

/**
 * The mapper the data-binding compiler writes for the app, which DataBindingUtil instantiates: it
 * turns a layout id into the binding class of that layout, and a root tag ("layout/<name>_0") into
 * the layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so
     * getDataBinder can read 0 as an unknown layout. A new layout takes the next free number and a
     * case in the switch.
     */
    private static final int LAYOUT_ACTIVITYABOUT = 1;
    private static final int LAYOUT_ACTIVITYCHARGEDETAIL = 2;
    private static final int LAYOUT_ACTIVITYCHARGEOFFER = 3;
    private static final int LAYOUT_ACTIVITYEDITCHARGEOFFER = 4;
    private static final int LAYOUT_ACTIVITYFEEDBACK = 5;
    private static final int LAYOUT_ACTIVITYLOGIN = 6;
    private static final int LAYOUT_ACTIVITYMAIN = 7;
    private static final int LAYOUT_CARDCHARGERINFO = 8;
    private static final int LAYOUT_LISTITEMSEARCHLOCATION = 9;
    private static final int LAYOUT_NAVHEADER = 10;
    private static final int LAYOUT_VIEWACTIONCOMMIT = 11;
    /**
     * view_charge_form is registered under this id but bound by ChargeFormBinding, whose name does
     * not follow the layout name; view_charge_infos likewise goes to ChargeInfosBinding.
     */
    private static final int LAYOUT_VIEWCHARGEFORM = 12;
    private static final int LAYOUT_VIEWCHARGEINFOS = 13;

    // R.layout ids are looked up at run time, so this works whether or not they are constants.
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);
    /**
     * Keyed by the tag the root view of an inflated layout carries; the initial capacity 13
     * matches the thirteen addLayout calls.
     */
    private static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(13);

    static {
        // Every layout with a binding needs a line here; one left out makes getDataBinder return
        // null and getLayoutId return 0 for it.
        addLayout(R.layout.activity_about, "activity_about", LAYOUT_ACTIVITYABOUT);
        addLayout(R.layout.activity_charge_detail, "activity_charge_detail", LAYOUT_ACTIVITYCHARGEDETAIL);
        addLayout(R.layout.activity_charge_offer, "activity_charge_offer", LAYOUT_ACTIVITYCHARGEOFFER);
        addLayout(R.layout.activity_edit_charge_offer, "activity_edit_charge_offer", LAYOUT_ACTIVITYEDITCHARGEOFFER);
        addLayout(R.layout.activity_feedback, "activity_feedback", LAYOUT_ACTIVITYFEEDBACK);
        addLayout(R.layout.activity_login, "activity_login", LAYOUT_ACTIVITYLOGIN);
        addLayout(R.layout.activity_main, "activity_main", LAYOUT_ACTIVITYMAIN);
        addLayout(R.layout.card_charger_info, "card_charger_info", LAYOUT_CARDCHARGERINFO);
        addLayout(R.layout.list_item_search_location, "list_item_search_location", LAYOUT_LISTITEMSEARCHLOCATION);
        addLayout(R.layout.nav_header, "nav_header", LAYOUT_NAVHEADER);
        addLayout(R.layout.view_action_commit, "view_action_commit", LAYOUT_VIEWACTIONCOMMIT);
        addLayout(R.layout.view_charge_form, "view_charge_form", LAYOUT_VIEWCHARGEFORM);
        addLayout(R.layout.view_charge_infos, "view_charge_infos", LAYOUT_VIEWCHARGEINFOS);
    }

    /**
     * For example, addLayout(R.layout.nav_header, "nav_header", 10) stores R.layout.nav_header to
     * 10 and "layout/nav_header_0" to R.layout.nav_header. A name that differs from the layout's
     * file name would leave its tag without a match.
     */
    private static void addLayout(int layoutId, String name, int localizedLayoutId) {
        INTERNAL_LAYOUT_ID_LOOKUP.put(layoutId, localizedLayoutId);
        LAYOUT_TAGS.put("layout/" + name + "_0", layoutId);
    }

    /**
     * Names of the BR ids that the bindings and forms fire. Ids 6 and 22 are fired for different
     * variables by different bindings (charger / chargerInfo / chargePoint, offer / loginInfo /
     * chargeInfo), so they have no single name and are left out.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<String>();

    static {
        BR_NAMES.put(0, "_all");
        BR_NAMES.put(1, "user");
        BR_NAMES.put(2, "activity");
        BR_NAMES.put(3, "address");
        BR_NAMES.put(4, "addressDetail");
        BR_NAMES.put(7, "contact");
        BR_NAMES.put(8, "content");
        BR_NAMES.put(10, "distance");
        BR_NAMES.put(11, "enable");
        BR_NAMES.put(12, "feedback");
        BR_NAMES.put(13, "publish");
        BR_NAMES.put(17, "presenter");
        BR_NAMES.put(18, "price");
        BR_NAMES.put(19, "priceStr");
        BR_NAMES.put(21, "remark");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Unknown layout ids come back as 0 and fall through to the null return;
        // R.layout.activity_login, for example, gives 6 and reaches ActivityLoginBinding.bind.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root view has no tag stops here with a RuntimeException instead
            // of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // each bind() checks the tag against its own layout
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYABOUT:
                    return ActivityAboutBinding.bind(view, component);
                case LAYOUT_ACTIVITYCHARGEDETAIL:
                    return ActivityChargeDetailBinding.bind(view, component);
                case LAYOUT_ACTIVITYCHARGEOFFER:
                    return ActivityChargeOfferBinding.bind(view, component);
                case LAYOUT_ACTIVITYEDITCHARGEOFFER:
                    return ActivityEditChargeOfferBinding.bind(view, component);
                case LAYOUT_ACTIVITYFEEDBACK:
                    return ActivityFeedbackBinding.bind(view, component);
                case LAYOUT_ACTIVITYLOGIN:
                    return ActivityLoginBinding.bind(view, component);
                case LAYOUT_ACTIVITYMAIN:
                    return ActivityMainBinding.bind(view, component);
                case LAYOUT_CARDCHARGERINFO:
                    return CardChargerInfoBinding.bind(view, component);
                case LAYOUT_LISTITEMSEARCHLOCATION:
                    return ListItemSearchLocationBinding.bind(view, component);
                case LAYOUT_NAVHEADER:
                    return NavHeaderBinding.bind(view, component);
                case LAYOUT_VIEWACTIONCOMMIT:
                    return ViewActionCommitBinding.bind(view, component);
                case LAYOUT_VIEWCHARGEFORM:
                    return ChargeFormBinding.bind(view, component);
                case LAYOUT_VIEWCHARGEINFOS:
                    return ChargeInfosBinding.bind(view, component);
            }
        }
        // Reached only for layout ids the static block did not register.
        return null;
    }

    /**
     * Only layouts with a merge root bind several root views; none of the app's layouts has one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets 0 without a map lookup; an unknown tag also gets 0, through the null
        // check on the boxed result.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_TAGS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids with no entry, such as 6 and 22, come back as null from SparseArray.get.
        return BR_NAMES.get(localId);
    }
}
