/*
 * Carries one set of questionnaire answers for a baby and a user under a content type id. It holds
 * a list of results, each with a question type, a question name, the chosen answer text and that
 * choice's score. Both classes are Serializable so the set can be passed whole.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

public class QuestionModel implements Serializable {

	/**
	 * baby_id : 1
	 * user_id : 1
	 * contentType_id : 137
	 * results : [{"questionType":1,"choiceScore":7,"choiceContent":"健康状况一"},{"questionType":2,"choiceScore":7,"choiceContent":"健康状况1"},{"questionType":3,"choiceScore":7,"choiceContent":"健康状况一的1"}]
	 */

	private int baby_id;
	private int user_id;
	private int contentType_id;
	/**
	 * The results list is not initialised here, so it stays null until set.
	 */
	private List<ResultsBean> results;

	public int getBaby_id() {
		return baby_id;
	}

	public void setBaby_id(int baby_id) {
		this.baby_id = baby_id;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public int getContentType_id() {
		return contentType_id;
	}

	public void setContentType_id(int contentType_id) {
		this.contentType_id = contentType_id;
	}

	public List<ResultsBean> getResults() {
		return results;
	}

	public void setResults(List<ResultsBean> results) {
		this.results = results;
	}

	/**
	 * Holds one answered question. choiceScore is the int score of the chosen option, such as 7 in
	 * the sample, and questionType tells the entries in results apart.
	 */
	public static class ResultsBean implements Serializable {
		/**
		 * questionType : 1
		 * questionsName : "健康状况"
		 * choiceScore : 7
		 * choiceContent : 健康状况一
		 */

		private int questionType;
		private String questionsName;
		private int choiceScore;
		private String choiceContent;

		public String getQuestionsName() {
			return questionsName;
		}

		public void setQuestionsName(String questionsName) {
			this.questionsName = questionsName;
		}

		public int getQuestionType() {
			return questionType;
		}

		public void setQuestionType(int questionType) {
			this.questionType = questionType;
		}

		public String getChoiceContent() {
			return choiceContent;
		}

		public void setChoiceContent(String choiceContent) {
			this.choiceContent = choiceContent;
		}

		public int getChoiceScore() {
			return choiceScore;
		}

		public void setChoiceScore(int choiceScore) {
			this.choiceScore = choiceScore;
		}
	}
}
