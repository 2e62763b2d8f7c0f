package com.lorretec.cmcwtest;

/**
 * One row of the question table: the question, its four options, the answer (the text of one
 * option) and its level.
 */
public class QuesSeries {

	private String question, optionA, optionB, optionC, optionD, ans, cat;

	public QuesSeries(int id, String question, String optionA, String optionB,
			String optionC, String optionD, String ans, String cat) {
		// id, the row's key, is not read by the app
		this.question = question;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
		this.optionD = optionD;
		this.ans = ans;
		this.cat = cat;
	}

	public String getQuestion() {
		return question;
	}

	public String getOptionA() {
		return optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public String getAns() {
		return ans;
	}

	public String getCat() {
		return cat;
	}
}
