/*
 * Mutable holder for one top-level comment: avatar, text, creation time, like count and the
 * logged-in user's like state, all kept as strings. Its replies hang off it as a list of
 * CommentLevelTwoData, so this class is the only level that nests. Every field has a plain setter
 * and getter, with no checks.
 */
package com.prisadex.ClassClockRoom.bean;

import java.util.List;

/** 用户一级评论 **/
public class CommentLevelOneData {
    
	//一级评论头像.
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
    
    private String name;

    /**
     * Like count is a string, so raising it after a like means parsing, adding and converting
     * back.
     */
    private String praisedCount;
    
    private String uid;	

	//一级评论的二级评论list
	private List<CommentLevelTwoData> child;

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
	public void setLesserCommentName(String lesserCommentName) {
		this.lesserCommentName = lesserCommentName;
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
	/**
	 * Keeps a reference to the given list, not a copy, so later changes to that list show through
	 * getChild.
	 */
	public void setChild(List<CommentLevelTwoData> child) {
		this.child = child;
	}
	public void setLoginUserPraisedStatus(String loginUserPraisedStatus) {
		this.loginUserPraisedStatus = loginUserPraisedStatus;
	}
	
	
	/**
	 * Returned exactly as stored; an unset count comes back as null, not "0".
	 */
	public String getPraisedCount() {
		return praisedCount;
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
	public String getUid() {
		return uid;
	}
	public List<CommentLevelTwoData> getChild() {
		return child;
	}
}
