/*
 * Mutable holder for one reply under a top-level comment, with the same string fields as
 * CommentLevelOneData but no list of its own, so replies go only one level deep. Every field has a
 * plain setter and getter with no checks.
 */
package com.prisadex.ClassClockRoom.bean;

/** 用户二级评论 **/
public class CommentLevelTwoData {
	//二级评论的头像.
	private String avatar;

    //评论内容.
    private String commentContent;

    //评论id.
    private String cpid;

    //创建时间.
    private String createTime;
    
    //id
    private String id;

    //被评论人
    private String lesserCommentName;

    //登陆用户点赞的状态
    private String loginUserPraisedStatus;
    
    //二级评论的评论人名字
    private String name;

    /**
     * Like count kept as text, like every field in this class.
     */
    private String praisedCount;
    
    private String uid;

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}
	public void setCpid(String cpid) {
		this.cpid = cpid;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Holds the name of the person replied to, separate from name, which holds the reply's author.
	 */
	public void setLesserCommentName(String lesserCommentName) {
		this.lesserCommentName = lesserCommentName;
	}
	public void setLoginUserPraisedStatus(String loginUserPraisedStatus) {
		this.loginUserPraisedStatus = loginUserPraisedStatus;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPraisedCount(String praisedCount) {
		this.praisedCount = praisedCount;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getCommentContent() {
		return commentContent;
	}
	public String getCpid() {
		return cpid;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getId() {
		return id;
	}
	public String getLesserCommentName() {
		return lesserCommentName;
	}
	public String getLoginUserPraisedStatus() {
		return loginUserPraisedStatus;
	}
	public String getName() {
		return name;
	}
	public String getPraisedCount() {
		return praisedCount;
	}
	public String getUid() {
		return uid;
	}
}
