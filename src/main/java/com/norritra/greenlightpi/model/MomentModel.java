/*
 * Holds one moment entry (id, description, creation time, media file and its type, comment and
 * like counts, like flag, store name and duration) and derives display paths for its file. The
 * creation time string is parsed into a Date on the first call to getCtimeDate and cached there.
 * Cover and thumbnail paths are built through QiNiuPresenter from the file's path, picked by
 * fileType: 2 for video, and 1 for picture with a file set. The file must be set before any path
 * method is called, since each one reads getFile().getPath().
 */
package com.norritra.greenlightpi.model;

import com.norritra.greenlightpi.presenter.QiNiuPresenter;
import com.norritra.greenlightpi.utils.DateTimeUtil;

import java.io.Serializable;
import java.util.Date;

public class MomentModel implements Serializable {
	private int moment_id;
	private String fileDescription;
	private String ctime;
	private Date ctimeDate;
	private String momentTime;
	private int fileType;
	private int commentCount;
	private int likeCount;
	private int isLike;
	private String storeName;
	private int duration;
	public String getMomentTime(){
		return momentTime;
	}
	public void setMomentTime(String momentTime){
		this.momentTime = momentTime;
	}

	public String getStoreName(){
		return storeName;
	}
	public void setStoreName(String storeName){
		this.storeName = storeName;
	}

	public int getLikeCount(){
		return likeCount;
	}
	public void setLikeCount(int likeCount){
		this.likeCount = likeCount;
	}

	private CommonImageModel file;
	public int getMoment_id() {
		return moment_id;
	}
	public void setMoment_id(int moment_id) {
		this.moment_id = moment_id;
	}
	public String getFileDescription() {
		return fileDescription;
	}
	public void setFileDescription(String fileDescription) {
		this.fileDescription = fileDescription;
	}
	public String getCtime() {
		return ctime;
	}
	public Date getCtimeDate(){
		// Parsing happens once, so a later setCtime leaves the cached Date as it was. If parse
		// returns null, the field stays null and parsing runs again on the next call.
		if(ctimeDate==null) ctimeDate= DateTimeUtil.parse(ctime);
		return ctimeDate;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public CommonImageModel getFile() {
		return file;
	}
	/**
	 * Only video goes through getVideoCoverPath. Every other type, pictures included, returns the
	 * stored path unchanged.
	 */
	public String getCoverPath(){
		if(isVideoFileType())
			return QiNiuPresenter.getVideoCoverPath(getFile().getPath());
		return getFile().getPath();
	}
	/**
	 * Video and picture thumbnails are both requested at 200 by 266. Any other fileType falls back
	 * to the raw path.
	 */
	public String getMyMomentThumbPath(){
		if(isVideoFileType())
			return QiNiuPresenter.getVideoThumbPath(getFile().getPath(),200,266);
		else if (isPictureFileType())
			return QiNiuPresenter.getImageThumbPath(getFile().getPath(),200,266);
		return getFile().getPath();
	}
	/**
	 * This is the same choice as getMyMomentThumbPath, but at 200 by 290.
	 */
	public String getStoreMomentThumbPath(){
		if(isVideoFileType())
			return QiNiuPresenter.getVideoThumbPath(getFile().getPath(),200,290);
		else if (isPictureFileType())
			return QiNiuPresenter.getImageThumbPath(getFile().getPath(),200,290);
		return getFile().getPath();
	}

	public void setFile(CommonImageModel file) {
		this.file = file;
	}
	public int getFileType() {
		return fileType;
	}
	public boolean isPictureFileType(){
		// The picture check also needs a non-null file, while the video check below looks only at
		// fileType.
		return file !=null && fileType==1;
	}
	public boolean isVideoFileType(){
		return fileType==2;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * 是否点赞，0表示未点赞，1表示已点赞
	 */
	public int getIsLike() {
		return isLike;
	}
	public boolean getIsLikeBoolean() {
		// Only 1 counts as liked; 0 or any other stored value gives false.
		return isLike == 1 ? true : false;
	}
	public void setIsLike(int isLike) {
		this.isLike = isLike;
	}
	public void setIsLikeBoolean(boolean isLike) {
		// Writes back exactly 1 or 0, so a round trip through the boolean setter normalises the
		// flag.
		this.isLike = (isLike==true) ? 1:0 ;
	}

	/**
	 * 视频时长
	 */
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
