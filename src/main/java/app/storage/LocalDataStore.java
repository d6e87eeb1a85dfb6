/*
 * Persists a fixed set of typed values (strings, ints, a boolean and several Parcelable objects)
 * in the MMKV store opened under the ID local_data, through one static instance. Each value has a
 * static KvDelegate. Every getter and setter calls that delegate's getValue or setValue with this
 * store and the matching KProperty from the properties array, picked by index. Parcelable values
 * use delegates built here from two lambdas, a reader that decodes by key and class and a writer
 * that takes a key/value Pair, while the simple types come from KvDelegates factories. The static
 * fields depend on declaration order: properties, then instance, then the delegates.
 */
package app.storage;

import android.os.Parcelable;

import com.mobile.kadian.bean.TemplateFilter;
import com.mobile.kadian.bean.event.CategoryDoubleModel;
import com.mobile.kadian.bean.event.CategoryPicModel;
import com.mobile.kadian.bean.event.CategorySingleModel;
import com.mobile.kadian.http.bean.SystemConfig;

import kotlin.Pair;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LocalDataStore extends BaseKvStore {
    /**
     * Property references handed to the delegates on each access. Accessors select them by
     * position, so index 3 must stay guideABTest, 6 guideBVideo, and 17 and 18 the two template
     * filters; inserting or reordering an entry shifts every accessor after it.
     */
    static final KProperty[] properties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "workClassification",
                    "getWorkClassification()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "aiDanceFace",
                    "getAiDanceFace()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "serverTimeString",
                    "getServerTimeString()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "guideABTest",
                    "getGuideABTest()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diyVideoDuration",
                    "getDiyVideoDuration()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "isTxDiyLongVideo",
                    "isTxDiyLongVideo()Z", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "guideBVideo",
                    "getGuideBVideo()Lcom/mobile/kadian/http/bean/SystemConfig$ConfigInfoBean$GuideConfig;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diyLocalVideo",
                    "getDiyLocalVideo()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diyUploadStatus",
                    "getDiyUploadStatus()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diyCreateTaskStatus",
                    "getDiyCreateTaskStatus()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diySaveTaskStatus",
                    "getDiySaveTaskStatus()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diySaveCurrentTemplateFlag",
                    "getDiySaveCurrentTemplateFlag()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diyCreateTaskVideo",
                    "getDiyCreateTaskVideo()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "diySaveTaskVideo",
                    "getDiySaveTaskVideo()Ljava/lang/String;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "categorySingleModel",
                    "getCategorySingleModel()Lcom/mobile/kadian/bean/event/CategorySingleModel;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "categoryPicModel",
                    "getCategoryPicModel()Lcom/mobile/kadian/bean/event/CategoryPicModel;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "categoryDoubleModel",
                    "getCategoryDoubleModel()Lcom/mobile/kadian/bean/event/CategoryDoubleModel;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "selectTemplateFilter",
                    "getSelectTemplateFilter()Lcom/mobile/kadian/bean/TemplateFilter;", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(LocalDataStore.class, "selectTemplateFilterDefault",
                    "getSelectTemplateFilterDefault()Lcom/mobile/kadian/bean/TemplateFilter;", 0))};

    /**
     * Declared before the delegate fields because static fields initialize in textual order; the
     * KvDelegates factory calls below receive instance eagerly and would get null if it came after
     * them.
     */
    public static final LocalDataStore instance = new LocalDataStore();

    /**
     * Built with stringDelegate, which takes only the store, unlike the WithDefault calls, which
     * also pass a second string.
     */
    private static final KvDelegate workClassification = KvDelegates.stringDelegate(instance);
    /**
     * The second argument is one string holding three comma-separated asset paths, not a list.
     */
    private static final KvDelegate aiDanceFace = KvDelegates.stringDelegateWithDefault(instance,
            "file/ai_dance/mao.jpg,file/ai_dance/zzx.jpg,file/ai_dance/zbl.jpg");
    private static final KvDelegate serverTimeString = KvDelegates.stringDelegate(instance);
    private static final KvDelegate guideABTest = KvDelegates.intDelegate(instance, 0);
    /**
     * The duration is kept as the string "5", not an int, so readers must parse it.
     */
    private static final KvDelegate diyVideoDuration = KvDelegates.stringDelegateWithDefault(instance, "5");
    private static final KvDelegate txDiyLongVideo = KvDelegates.booleanDelegate(instance, false);
    /**
     * Parcelable values are wired by hand. The reader lambda gets the key and decodes a
     * GuideConfig, and the writer gets a Pair whose first element is the key and whose second is
     * cast to Parcelable before encoding.
     */
    private static final KvDelegate guideBVideo = new KvDelegate(
            key -> instance.getKv().decodeParcelable((String) key, SystemConfig.ConfigInfoBean.GuideConfig.class),
            pair -> instance.getKv().encode((String) ((Pair) pair).getFirst(), (Parcelable) ((Pair) pair).getSecond()));
    private static final KvDelegate diyLocalVideo = KvDelegates.stringDelegate(instance);
    /**
     * The three status ints are built with -1, while guideABTest above uses 0.
     */
    private static final KvDelegate diyUploadStatus = KvDelegates.intDelegate(instance, -1);
    private static final KvDelegate diyCreateTaskStatus = KvDelegates.intDelegate(instance, -1);
    private static final KvDelegate diySaveTaskStatus = KvDelegates.intDelegate(instance, -1);
    /**
     * Built with an empty string rather than through stringDelegate like the neighboring string
     * fields.
     */
    private static final KvDelegate diySaveCurrentTemplateFlag = KvDelegates.stringDelegateWithDefault(instance, "");
    private static final KvDelegate diyCreateTaskVideo = KvDelegates.stringDelegate(instance);
    private static final KvDelegate diySaveTaskVideo = KvDelegates.stringDelegate(instance);

    // 分类选择的信息缓存
    //模版单张照片
    private static final KvDelegate categorySingleModel = new KvDelegate(
            key -> instance.getKv().decodeParcelable((String) key, CategorySingleModel.class),
            pair -> instance.getKv().encode((String) ((Pair) pair).getFirst(), (Parcelable) ((Pair) pair).getSecond()));

    //模版多张照片
    private static final KvDelegate categoryPicModel = new KvDelegate(
            key -> instance.getKv().decodeParcelable((String) key, CategoryPicModel.class),
            pair -> instance.getKv().encode((String) ((Pair) pair).getFirst(), (Parcelable) ((Pair) pair).getSecond()));

    //模版双人动作
    private static final KvDelegate categoryDoubleModel = new KvDelegate(
            key -> instance.getKv().decodeParcelable((String) key, CategoryDoubleModel.class),
            pair -> instance.getKv().encode((String) ((Pair) pair).getFirst(), (Parcelable) ((Pair) pair).getSecond()));

    /**
     * selectTemplateFilter and selectTemplateFilterDefault decode the same TemplateFilter class
     * but are separate delegates with separate property references, 17 and 18, so each holds its
     * own value.
     */
    private static final KvDelegate selectTemplateFilter = new KvDelegate(
            key -> instance.getKv().decodeParcelable((String) key, TemplateFilter.class),
            pair -> instance.getKv().encode((String) ((Pair) pair).getFirst(), (Parcelable) ((Pair) pair).getSecond()));

    private static final KvDelegate selectTemplateFilterDefault = new KvDelegate(
            key -> instance.getKv().decodeParcelable((String) key, TemplateFilter.class),
            pair -> instance.getKv().encode((String) ((Pair) pair).getFirst(), (Parcelable) ((Pair) pair).getSecond()));

    private LocalDataStore() {
        // Fixes the mmap ID, so every value here is read from and written to the store named
        // local_data.
        super("local_data");
    }

    public final void setGuideABTest(int value) {
        // Index 3 is guideABTest; the int is boxed when handed to the delegate.
        guideABTest.setValue(this, properties[3], value);
    }

    public final void setGuideBVideo(SystemConfig.ConfigInfoBean.GuideConfig config) {
        // The config reaches the writer lambda inside a Pair and must be Parcelable to pass its
        // cast.
        guideBVideo.setValue(this, properties[6], config);
    }

    public final void setSelectTemplateFilter(TemplateFilter filter) {
        // Writes through index 17, separate from the default filter at 18.
        selectTemplateFilter.setValue(this, properties[17], filter);
    }

    public final void setSelectTemplateFilterDefault(TemplateFilter filter) {
        selectTemplateFilterDefault.setValue(this, properties[18], filter);
    }

    public final void setTxDiyLongVideo(boolean value) {
        // Index 5; the property reference is named isTxDiyLongVideo while the field is
        // txDiyLongVideo.
        txDiyLongVideo.setValue(this, properties[5], value);
    }

    public final void setWorkClassification(String value) {
        workClassification.setValue(this, properties[0], value);
    }

    public final String getAiDanceFace() {
        // The delegate returns Object, so the result is cast back to String.
        return (String) aiDanceFace.getValue(this, properties[1]);
    }

    public final int getDiyCreateTaskStatus() {
        // The delegate hands back an Object, which is read as a Number and narrowed with intValue,
        // e.g. a boxed -1 yields -1.
        return ((Number) diyCreateTaskStatus.getValue(this, properties[9])).intValue();
    }

    public final String getDiyCreateTaskVideo() {
        // Index 12, the create-task video entry.
        return (String) diyCreateTaskVideo.getValue(this, properties[12]);
    }

    public final String getDiyLocalVideo() {
        return (String) diyLocalVideo.getValue(this, properties[7]);
    }

    /**
     * The local file of the last DIY video handed to the upload; null when none is recorded. Its
     * first frame is what the upload panel shows.
     */
    public static java.io.File getLocalLastUploadVideoFile() {
        // Goes through the instance getter, so it sees the same stored string as getDiyLocalVideo.
        String path = instance.getDiyLocalVideo();
        // Both null and "" mean nothing is recorded. Any other string becomes a File without
        // checking that it exists, e.g. "/x/a.mp4" gives a File for that path.
        return path == null || path.isEmpty() ? null : new java.io.File(path);
    }

    public final String getDiySaveCurrentTemplateFlag() {
        return (String) diySaveCurrentTemplateFlag.getValue(this, properties[11]);
    }

    public final int getDiySaveTaskStatus() {
        // Index 10, not 9: the create and save statuses sit side by side in the array, so swapping
        // them would cross-wire the two.
        return ((Number) diySaveTaskStatus.getValue(this, properties[10])).intValue();
    }

    public final String getDiySaveTaskVideo() {
        return (String) diySaveTaskVideo.getValue(this, properties[13]);
    }

    public final int getDiyUploadStatus() {
        // Reads index 8, the upload status, with the same Number-to-int narrowing as the other
        // status getters.
        return ((Number) diyUploadStatus.getValue(this, properties[8])).intValue();
    }

    public final String getDiyVideoDuration() {
        // Returns the duration as text; convert it before doing arithmetic.
        return (String) diyVideoDuration.getValue(this, properties[4]);
    }

    public final int getGuideABTest() {
        return ((Number) guideABTest.getValue(this, properties[3])).intValue();
    }

    public final SystemConfig.ConfigInfoBean.GuideConfig getGuideBVideo() {
        // Cast from the delegate's Object result; the decode lambda asks MMKV for a GuideConfig,
        // so the stored value must have been written as that type.
        return (SystemConfig.ConfigInfoBean.GuideConfig) guideBVideo.getValue(this, properties[6]);
    }

    public final TemplateFilter getSelectTemplateFilter() {
        // Reads index 17; the default filter has its own getter at 18.
        return (TemplateFilter) selectTemplateFilter.getValue(this, properties[17]);
    }

    public final TemplateFilter getSelectTemplateFilterDefault() {
        return (TemplateFilter) selectTemplateFilterDefault.getValue(this, properties[18]);
    }

    public final String getWorkClassification() {
        // Index 0, the first entry in properties.
        return (String) workClassification.getValue(this, properties[0]);
    }

    public final boolean isTxDiyLongVideo() {
        // Unboxed straight from the Object result through a Boolean cast.
        return (Boolean) txDiyLongVideo.getValue(this, properties[5]);
    }

    public final void setAiDanceFace(String value) {
        // Writes over whatever the built-in asset list held, using the same index 1 as the getter.
        aiDanceFace.setValue(this, properties[1], value);
    }

    public final void setDiyCreateTaskStatus(int value) {
        // Index 9 matches getDiyCreateTaskStatus; the setter and the getter must use the same
        // reference.
        diyCreateTaskStatus.setValue(this, properties[9], value);
    }

    public final void setDiyCreateTaskVideo(String value) {
        diyCreateTaskVideo.setValue(this, properties[12], value);
    }

    public final void setDiyLocalVideo(String value) {
        // Stores the path that getLocalLastUploadVideoFile later wraps in a File; an empty string
        // makes that method return null.
        diyLocalVideo.setValue(this, properties[7], value);
    }

    public final void setDiySaveCurrentTemplateFlag(String value) {
        // Index 11, shared with the getter.
        diySaveCurrentTemplateFlag.setValue(this, properties[11], value);
    }

    public final void setDiySaveTaskStatus(int value) {
        diySaveTaskStatus.setValue(this, properties[10], value);
    }

    public final void setDiySaveTaskVideo(String value) {
        diySaveTaskVideo.setValue(this, properties[13], value);
    }

    public final void setDiyUploadStatus(int value) {
        // Index 8, the same reference as getDiyUploadStatus.
        diyUploadStatus.setValue(this, properties[8], value);
    }

    public final void setDiyVideoDuration(String value) {
        // Stores text at index 4; pass the duration as a string such as "5".
        diyVideoDuration.setValue(this, properties[4], value);
    }
}
