/*
 * Serializable holder for one Integer and two strings, each read and written only through its own
 * getter and setter; every field starts null until set.
 */
package cn.velraria.agent.model;

import java.io.Serializable;

public class DataItem implements Serializable {
	
	private Integer number;
	
	private String text1;
	
	private String text2;
	
	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setText1(String text1) {
		this.text1 = text1;
	}

	public String getText1() {
		return text1;
	}
	
	public void setText2(String text2) {
		this.text2 = text2;
	}

	public String getText2() {
		return text2;
	}
}
