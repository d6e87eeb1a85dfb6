/*
 * Serializable model of one template or banner entry in a sectioned list, filled through setters
 * and read through getters plus boolean helpers. The helpers derive the kind of entry from a few
 * codes. collection_type together with collection picks isBanner, isBlind, isRealAi and similar
 * checks, type picks the anime checks, is_vip picks free, VIP or ad use, and linkfile versus
 * ext_url picks template or web link. An entry whose dailyTime is non-empty is a section header
 * rather than a template, which getItemType reports to the list adapter. expand_face holds a JSON
 * string that getExpandFace parses on demand.
 */
package com.mobile.kadian.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.mobile.kadian.http.bean.ExpandFaceBean;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.SectionEntity;

public class AIFaceTemplateBean implements Serializable, SectionEntity {

	public static final int IMG_4_3 = 2;
	public static final int IMG_9_16 = 1;

	/**
	 * Fixed so serialized instances stay compatible across edits that keep the field types.
	 */
	private static final long serialVersionUID = 8597407748431063950L;

	private int id;
	private String describe;
	private String name;
	private String thumbimage;
	private int mid;
	private long createtime;
	private String enabled;
	private int type;
	private String author;
	private String ModelId;
	private int log_id;
	private int tag;
	/**
	 * Stored as an int; getIs_collect reports true only for exactly 1, so 0, 2 or any other value
	 * reads as not collected.
	 */
	private int is_collect;

	//0免费 2广告
	public int is_vip;
	private int tid;
	private String ProjectId;

	private String linkfile;
	private String cover_w;
	private String cover_h;
	public String play_icon;
	public String vip_icon;
	private int give_num;
	private String authorHead;
	private String thumbimage2;

	/**
	 * Code tested by the helpers: 1 isBanner, 2 isBlind, 3 isAiAnim, 5 isRealAi, 6
	 * isLightShadowCharacter, 7 isAiDance, 8 isAiSing; for 1, 2 and 5 collection must also be
	 * non-zero.
	 */
	private int collection_type;
	private int collection;

	//是否为头像页条目
	private boolean isAvatarEntry;
	//是否为卡通页条目
	private boolean isAnimeEntry;
	/**
	 * Both face defaults are non-empty, so isMoreFaceNew is true on a new instance until one of
	 * them is set to null or empty.
	 */
	private String face_a = "http://cdn.example/media/default/2202/10/1644483867_3DcWGaeGnf.png";
	private String face_b = "http://cdn.example/media/default/2203/15/1647321481_XMmxRbePWk.jpg";
	private int banner_id;
	private String ext_url;
	/**
	 * 多图
	 */
	private String expand_face;

	/**
	 * A non-empty dailyTime turns the entry into a section header; postion is set alongside it by
	 * the two-argument constructor.
	 */
	private String dailyTime;
	private int postion;

	public int getPostion() {
		return postion;
	}

	public static int TYPE_VIDEO = 0;
	public static int TYPE_IMAGE = 1;

	public AIFaceTemplateBean() {
	}

	/**
	 * Builds a header entry: only dailyTime and postion are set, and every other field keeps its
	 * default, including the two face defaults.
	 */
	public AIFaceTemplateBean(String date, int type){
		this.dailyTime = date;
		this.postion = type;
	}
	public String getDailyTime() {
		return dailyTime;
	}

	public boolean isHeader(){
		return !TextUtils.isEmpty(dailyTime);
	}
	public String getEnabled() {
		return enabled;
	}

	/**
	 * True for mid 1, or for collection_type 6 whatever mid is.
	 */
	public boolean isImage(){
		return mid == 1 || isLightShadowCharacter();
	}

	public boolean isAiAnim(){
		return collection_type == 3;
	}

	public boolean isAiDance(){
		return collection_type == 7;
	}

	public boolean isAiSing(){
		return collection_type == 8;
	}

	/**
	 * Example: collection_type 5 with collection 0 gives false here, while isAiAnim and the other
	 * single-code checks ignore collection.
	 */
	public boolean isRealAi(){
		return collection != 0 && collection_type == 5;
	}

	public boolean isBlind(){
		return collection != 0 && collection_type == 2;
	}

	public boolean isLightShadowCharacter(){
		return collection_type == 6;
	}

	public String getDescribe() {
		return describe;
	}

	public String getLinkfile() {
		return linkfile;
	}

	// "0.00" from the server is replaced by a default size
	public String getCover_w() {
		// The replacement is written back into the field, so later reads and serialization also
		// see "720.00"; null and any other value pass through unchanged.
		if(cover_w!=null && "0.00".equals(cover_w)) {
			cover_w = "720.00";
		}
		return cover_w;
	}

	public String getCover_h() {
		if(cover_h!=null && "0.00".equals(cover_h)) {
			cover_h = "1280.00";
		}
		return cover_h;
	}

	public String getVip_icon() {
		return vip_icon;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Case-sensitive prefix test; a null ModelId gives false, as does a value such as "Ali_x".
	 */
	public boolean isAliVideoAnime(){
		return ModelId != null && ModelId.startsWith("ali_");
	}

	public boolean isLocalVideoAnime(){
		return ModelId != null && ModelId.startsWith("local_");
	}
	public String getThumbimage() {
		return thumbimage;
	}

	public int getMid() {
		return mid;
	}

	public long getCreatetime() {
		return createtime;
	}

	public String getAuthor() {
		return author;
	}

	public String getModelId() {
		return ModelId;
	}

	public int getLog_id() {
		return log_id;
	}

	public int getTag() {
		return tag;
	}

	public boolean getIs_collect() {
		return  is_collect == 1;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Each of the three use checks compares is_vip with one code (0 free, 1 VIP, 2 ad), so any
	 * other value makes all three false.
	 */
	public boolean isFreeUse(){
		return is_vip == 0;
	}

	public boolean isAdUse(){
		return is_vip == 2;
	}

	public boolean isVipUse(){
		return is_vip == 1;
	}

	public boolean isBanner(){
		return collection != 0 && collection_type == 1;
	}

	public boolean isTemplate(){
		return !TextUtils.isEmpty(linkfile);
	}
	/**
	 * An entry with both linkfile and ext_url set counts as a template, not a web URL, because an
	 * empty linkfile is required here.
	 */
	public boolean isWebUrl(){
		return TextUtils.isEmpty(linkfile) && !TextUtils.isEmpty(ext_url);
	}
	public boolean isJumpUrl(){
		return !TextUtils.isEmpty(ext_url) && TextUtils.isEmpty(linkfile);
	}
	public int getTid() {
		return tid;
	}

	public int getType() {
		return type;
	}

	public int getGive_num() {
		return give_num;
	}

	public String getAuthorHead() {
		return authorHead;
	}

	public String getThumbimage2() {
		return thumbimage2;
	}

	public String getFace_a() {
		return face_a;
	}

	public String getFace_b() {
		return face_b;
	}

	public boolean isMoreFaceNew(){
		return !TextUtils.isEmpty(getFace_a()) && !TextUtils.isEmpty(getFace_b());
	}

	public void setAnimeEntry(boolean animeEntry) {
		isAnimeEntry = animeEntry;
	}

	public boolean isAnimeEntry() {
		return isAnimeEntry;
	}

	public int getBanner_id() {
		return banner_id;
	}

	/**
	 * Tests type, not collection_type, so it can disagree with isAiAnim on the same entry.
	 */
	public boolean isAiAnimeType(){
		return type == 104;
	}

	public boolean isVideoAnimeType(){
		return type == 114;
	}

	// -99 for a header item, -100 for a normal item
	@Override
	public int getItemType() {
		return isHeader() ? -99:-100;
	}

	public boolean isAvatarEntry() {
		return isAvatarEntry;
	}

	public int getCollection_type() {
		return collection_type;
	}

	public String getPlay_icon() {
		return play_icon;
	}


	/**
	 * Example: collection 12 with collection_type 1 gives 12; collection 12 with collection_type
	 * 3, or collection 0, gives type.
	 */
	public int getBannerOrTemplateTypeId(){
		return collection > 0 && collection_type == 1 ? collection : type;
	}

	public int getCollection() {
		return collection;
	}

	/**
	 * True when expand_face parses and at least one of its six image slots is non-empty;
	 * unparseable or empty JSON gives false.
	 */
	public boolean isMoreImg(){
		ExpandFaceBean bean = getExpandFace();
		return bean!=null && (
				!TextUtils.isEmpty(bean.getImage_1())
				|| !TextUtils.isEmpty(bean.getImage_2())
				|| !TextUtils.isEmpty(bean.getImage_3())
				|| !TextUtils.isEmpty(bean.getImage_4())
				|| !TextUtils.isEmpty(bean.getImage_5())
				|| !TextUtils.isEmpty(bean.getImage_6())
		);
	}

	/**
	 * Parses expand_face again on every call, returning a fresh object; an empty string gives
	 * null, and a parse failure is printed and also gives null instead of throwing.
	 */
	public ExpandFaceBean getExpandFace() {
		ExpandFaceBean bean = null;
		try {
			if(!TextUtils.isEmpty(expand_face)){
				bean = GsonUtils.fromJson(expand_face, ExpandFaceBean.class);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return bean;
	}

	public String getExpand_face() {
		return expand_face;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setModelId(String modelId) {
		ModelId = modelId;
	}

	public void setLog_id(int log_id) {
		this.log_id = log_id;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public void setLinkfile(String linkfile) {
		this.linkfile = linkfile;
	}

	public void setCover_w(String cover_w) {
		this.cover_w = cover_w;
	}

	public void setCover_h(String cover_h) {
		this.cover_h = cover_h;
	}

	public void setGive_num(int give_num) {
		this.give_num = give_num;
	}

	public void setAuthorHead(String authorHead) {
		this.authorHead = authorHead;
	}

	public void setThumbimage2(String thumbimage2) {
		this.thumbimage2 = thumbimage2;
	}

	public void setCollection_type(int collection_type) {
		this.collection_type = collection_type;
	}

	public void setCollection(int collection) {
		this.collection = collection;
	}

	public void setAvatarEntry(boolean avatarEntry) {
		isAvatarEntry = avatarEntry;
	}

	public void setFace_a(String face_a) {
		this.face_a = face_a;
	}

	public void setFace_b(String face_b) {
		this.face_b = face_b;
	}

	public void setBanner_id(int banner_id) {
		this.banner_id = banner_id;
	}

	public void setExpand_face(String expand_face) {
		this.expand_face = expand_face;
	}

	public void setProjectId(String projectId) {
		ProjectId = projectId;
	}

	public void setDailyTime(String dailyTime) {
		this.dailyTime = dailyTime;
	}

	public void setPostion(int postion) {
		this.postion = postion;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setThumbimage(String thumbimage) {
		this.thumbimage = thumbimage;
	}

	public void setMid(int mid) {
		this.mid = mid;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public void setVip_icon(String vip_icon) {
		this.vip_icon = vip_icon;
	}

	public void setPlay_icon(String play_icon) {
		this.play_icon = play_icon;
	}

	public String getProjectId() {
		return ProjectId;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public String getExt_url() {
		return ext_url;
	}

	public void setExt_url(String ext_url) {
		this.ext_url = ext_url;
	}

	/**
	 * Plain sort value with no logic in this class; it is declared after the other members but
	 * serialized like them.
	 */
	private int sort;
	public int getSort(){
		return sort;
	}
	public void setSort(int sort){
		this.sort = sort;
	}

}
