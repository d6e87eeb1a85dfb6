/*
 * Turns incoming links into navigation. handle accepts only the helloface scheme, and handleUri
 * routes helloface links by host and other links by path. For the four known routes it hands the
 * query to dispatchLink, which parses it and, by which id key is present, posts a sticky EventBus
 * event, opens a banner list or runs the banner-click flow. Unknown routes and thrown exceptions
 * end at HomeUI through UserSession.
 */
package app.files;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.mobile.kadian.bean.BannerInfoBean;
import com.mobile.kadian.bean.event.GoogleLinkClassificationEvent;
import com.mobile.kadian.bean.event.GoogleLinkTemplateEvent;
import com.mobile.kadian.ui.activity.BannerListActivity;
import com.mobile.kadian.ui.activity.HomeUI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import app.core.UserSession;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeepLinkHandler {
    public static final DeepLinkHandler instance = new DeepLinkHandler();
    /**
     * setLastUri accepts null to clear the stored link, while storeLastUri rejects null.
     */
    private static Uri lastUri;

    private DeepLinkHandler() {
    }

    /**
     * The key found decides the action, not the route. Keys are checked in the order templateId,
     * themeId, classificationId, trickId, so template?themeId=3&templateId=9 posts the template
     * event for 9. A non-numeric id throws NumberFormatException, which handleUri turns into
     * opening HomeUI.
     */
    private final void dispatchLink(Activity activity, String query) {
        Map params = parseQuery(query);
        if (params.containsKey("templateId")) {
            String templateId = (String) params.get("templateId");
            // Sticky posting keeps the event for subscribers that register after it is sent.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new GoogleLinkTemplateEvent(templateId != null ? Integer.parseInt(templateId) : 0));
        } else if (params.containsKey("themeId")) {
            Intent intent = new Intent(activity, BannerListActivity.class);
            String themeId = (String) params.get("themeId");
            // themeId=12 opens the list with banner_cat_id 12.
            intent.putExtra("banner_cat_id", themeId != null ? Integer.parseInt(themeId) : 0);
            activity.startActivity(intent);
        } else if (params.containsKey("classificationId")) {
            String classificationId = (String) params.get("classificationId");
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new GoogleLinkClassificationEvent(classificationId != null ? Integer.parseInt(classificationId) : 0));
        } else if (params.containsKey("trickId")) {
            BannerInfoBean bannerInfoBean = new BannerInfoBean();
            String trickId = (String) params.get("trickId");
            // The trick id becomes the banner type with list type 1; DeepLinkCallback is the
            // follow-up that opens a screen for option codes 7 and 8.
            bannerInfoBean.setType(trickId != null ? Integer.parseInt(trickId) : 0);
            bannerInfoBean.setList_type(1);
            TemplateHelper.INSTANCE.handleBannerClick(activity, bannerInfoBean, new DeepLinkCallback(activity));
        } else {
            // A query with none of the four keys, or a null query, opens HomeUI.
            UserSession.startActivityRequireLogin(activity, HomeUI.class);
        }
    }

    public final Uri getLastUri() {
        return lastUri;
    }

    /**
     * Counts the activities in the ActivityUtils list that it also reports as alive; an empty list
     * gives 0.
     */
    public final int countAliveActivities() {
        List activityList = ActivityUtils.getActivityList();
        Intrinsics.checkNotNullExpressionValue(activityList, "activityList");
        int aliveCount = 0;
        for (Object activity : activityList) {
            if (ActivityUtils.isActivityAlive((Activity) activity)) {
                aliveCount++;
            }
        }
        return aliveCount;
    }

    /**
     * Opens an app link (scheme helloface) met in a web page. Returns false for any other url,
     * which the page then loads itself.
     */
    public final boolean handle(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        // Only the scheme is checked, so a helloface link with a null host still returns true yet
        // opens nothing.
        if (!"helloface".equals(uri.getScheme())) {
            return false;
        }
        handleUri(activity, uri);
        return true;
    }

    public final void handleUri(Activity activity, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String query = uri.getQuery();
            boolean isAppScheme = scheme != null && scheme.equals("helloface");
            if (isAppScheme) {
                // A null host does nothing, and a host outside the four opens HomeUI.
                if (host != null) {
                    switch (host) {
                        case "classification":
                            instance.dispatchLink(activity, query);
                            return;
                        case "theme":
                            instance.dispatchLink(activity, query);
                            return;
                        case "trick":
                            instance.dispatchLink(activity, query);
                            return;
                        case "template":
                            instance.dispatchLink(activity, query);
                            return;
                    }
                    UserSession.startActivityRequireLogin(activity, HomeUI.class);
                    return;
                }
                return;
            }
            else if (path != null) {
                Logger.log("handleDeepLink:path" + path);
                Logger.log("handleDeepLink:query" + query);
                Logger.log("handleDeepLink:path:" + Intrinsics.areEqual(path, "/trick/"));
                switch (path) {
                    case "/classification/":
                        instance.dispatchLink(activity, query);
                        return;
                    case "/trick/":
                        instance.dispatchLink(activity, query);
                        return;
                    case "/theme/":
                        instance.dispatchLink(activity, query);
                        return;
                    case "/template/":
                        instance.dispatchLink(activity, query);
                        return;
                }
                UserSession.startActivityRequireLogin(activity, HomeUI.class);
                return;
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            UserSession.startActivityRequireLogin(activity, HomeUI.class);
        }
    }

    /**
     * Never throws: null input or any failure gives an empty map. For " templateId=5&flag&a=b=c "
     * the edges are trimmed, flag is dropped for lacking =, and a=b=c keeps only a→b, giving
     * templateId→5 and a→b. A repeated key keeps its last value.
     */
    public final Map parseQuery(String query) {
        try {
            if (query == null) {
                return new HashMap();
            }
            HashMap hashMap = new HashMap();
            // Strip leading and trailing characters up to and including the space character
            int start = 0;
            int end = query.length() - 1;
            while (start <= end && query.charAt(start) <= ' ') {
                start++;
            }
            while (end >= start && query.charAt(end) <= ' ') {
                end--;
            }
            String trimmed = query.subSequence(start, end + 1).toString();
            for (String pair : StringsKt.split(trimmed, new String[]{"&"}, false, 0)) {
                List keyValue = StringsKt.split(pair, new String[]{"="}, false, 0);
                if (keyValue.size() > 1) {
                    hashMap.put(keyValue.get(0), keyValue.get(1));
                }
            }
            return hashMap;
        } catch (Exception unused) {
            return new HashMap();
        }
    }

    public final void setLastUri(Uri uri) {
        lastUri = uri;
    }

    public final void storeLastUri(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "dataUri");
        lastUri = uri;
    }
}
