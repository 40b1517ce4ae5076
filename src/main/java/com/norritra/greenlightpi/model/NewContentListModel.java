/*
 * Holds a content list together with a list of age groups, where each group is a start and end
 * value. Both classes are Serializable so they can be passed whole.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

public class NewContentListModel implements Serializable {

	private List<NewContentListBean> contentList;
	private List<AgeGroupListBean> ageGroupList;

	public List<NewContentListBean> getContentList() {
		return contentList;
	}

	public void setContentList(List<NewContentListBean> contentList) {
		this.contentList = contentList;
	}

	public List<AgeGroupListBean> getAgeGroupList() {
		return ageGroupList;
	}

	public void setAgeGroupList(List<AgeGroupListBean> ageGroupList) {
		this.ageGroupList = ageGroupList;
	}

	/**
	 * Holds one age range, such as start 0 and end 10. The two bounds are stored as given; nothing
	 * here orders or checks them against each other.
	 */
	public static class AgeGroupListBean implements Serializable {
		/**
		 * ageGroupStart : 0
		 * ageGroupEnd : 10
		 */

		private int ageGroupStart;
		private int ageGroupEnd;

		public int getAgeGroupStart() {
			return ageGroupStart;
		}

		public void setAgeGroupStart(int ageGroupStart) {
			this.ageGroupStart = ageGroupStart;
		}

		public int getAgeGroupEnd() {
			return ageGroupEnd;
		}

		public void setAgeGroupEnd(int ageGroupEnd) {
			this.ageGroupEnd = ageGroupEnd;
		}
	}
}
