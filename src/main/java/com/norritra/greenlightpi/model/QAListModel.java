/*
 * Holds one question-and-answer list item: id, title, content, counts of answers, collections,
 * likes and reads, a comment string, an audit status, a collected flag, a creation time string and
 * a list of images. The class has only getters and setters, with no derived values. Unlike several
 * sibling models it does not implement Serializable, so it cannot be passed where a Serializable
 * is required.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class QAListModel {

	/**
	 * answers_id : 1
	 * title : 左户外沙滩足球
	 * content : 位于建国路是中国对外贸易的 重要窗口,作为外国在华使馆最集中的地方，更是体现了中国外交 的重要窗口，地铁传输点。C和M的色片 作品微电影零距离，敬请关注！陕西冬虫夏草师范大学出版石化区域是城市人口流动 的传输点。社会稳定良好
	 * answer_number : 2
	 * collect_number : 0
	 * like_number : 0
	 * comment :
	 * read_count : 600
	 * audit_status : 3
	 * is_collect : 0
	 * ctime : 2016-11-27
	 */
	private int answers_id;
	private String title;
	private String content;
	private int answer_number;
	private int collect_number;
	private int like_number;
	/**
	 * The comment is a single string, not a list, and the sample above shows it empty.
	 */
	private String comment;
	private int read_count;
	/**
	 * The audit status is a bare int with no named constants here; the sample shows 3.
	 */
	private int audit_status;
	/**
	 * The collected flag is an int, not a boolean; the sample shows 0.
	 */
	private int is_collect;
	private String ctime;
	/**
	 * The image list is not initialised here, so it stays null until set.
	 */
	private List<CommonImageModel> imagelist;

	public int getAnswers_id() {
		return answers_id;
	}

	public void setAnswers_id(int answers_id) {
		this.answers_id = answers_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getAnswer_number() {
		return answer_number;
	}

	public void setAnswer_number(int answer_number) {
		this.answer_number = answer_number;
	}

	public int getCollect_number() {
		return collect_number;
	}

	public void setCollect_number(int collect_number) {
		this.collect_number = collect_number;
	}

	public int getLike_number() {
		return like_number;
	}

	public void setLike_number(int like_number) {
		this.like_number = like_number;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public int getRead_count() {
		return read_count;
	}

	public void setRead_count(int read_count) {
		this.read_count = read_count;
	}

	public int getAudit_status() {
		return audit_status;
	}

	public void setAudit_status(int audit_status) {
		this.audit_status = audit_status;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public List<CommonImageModel> getImagelist() {
		return imagelist;
	}

	public void setImagelist(List<CommonImageModel> imagelist) {
		this.imagelist = imagelist;
	}

}
