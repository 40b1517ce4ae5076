/*
 * Describes one saved file: path, file id, file type id and name, grade code and sort number. It
 * has only getters and setters and is Serializable so it can be passed whole.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class SaveImageModel implements Serializable {


	/**
	 * filetype_name : 封面图
	 * file_id : 15
	 * filetype_id : 2
	 * grade_code : A
	 * sort_no : 6
	 */

	private String path;
	private String filetype_name;
	private int file_id;
	private int filetype_id;
	private String grade_code;
	/**
	 * The sort number is stored as given; nothing in this class orders files by it.
	 */
	private int sort_no;

	public int getFile_id() {
		return file_id;
	}

	public void setFile_id(int file_id) {
		this.file_id = file_id;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getGrade_code() {
		return grade_code;
	}

	public void setGrade_code(String grade_code) {
		this.grade_code = grade_code;
	}

	public int getSort_no() {
		return sort_no;
	}

	public void setSort_no(int sort_no) {
		this.sort_no = sort_no;
	}

	public int getFiletype_id() {
		return filetype_id;
	}

	public void setFiletype_id(int filetype_id) {
		this.filetype_id = filetype_id;
	}

	public String getFiletype_name() {
		return filetype_name;
	}

	public void setFiletype_name(String filetype_name) {
		this.filetype_name = filetype_name;
	}
}
