/*
 * Mutable holder for one invoice record: company, date, price, type, school name and address, and
 * a PDF address, all as strings with plain getters and setters.
 */
package com.prisadex.ClassClockRoom.bean;

public class InvoiceRecordData {

	private String fp_company;
	private String fp_date;
	/**
	 * Stored as given; nothing here checks that it is a well-formed address.
	 */
	private String fp_pdf_url;
	/**
	 * Price as text, so any total needs parsing first.
	 */
	private String fp_price;
	private String fp_school_address; 
	private String fp_school_name;
	private String fp_type;
	
	public String getFp_date() {
		return fp_date;
	}
	public void setFp_date(String fp_date) {
		this.fp_date = fp_date;
	}
	public String getFp_price() {
		return fp_price;
	}
	public void setFp_price(String fp_price) {
		this.fp_price = fp_price;
	}
	public String getFp_type() {
		return fp_type;
	}
	public void setFp_type(String fp_type) {
		this.fp_type = fp_type;
	}
	public String getFp_company() {
		return fp_company;
	}
	public void setFp_company(String fp_company) {
		this.fp_company = fp_company;
	}
	public String getFp_school_name() {
		return fp_school_name;
	}
	public void setFp_school_name(String fp_school_name) {
		this.fp_school_name = fp_school_name;
	}
	public String getFp_school_address() {
		return fp_school_address;
	}
	public void setFp_school_address(String fp_school_address) {
		this.fp_school_address = fp_school_address;
	}
	public String getFp_pdf_url() {
		return fp_pdf_url;
	}
	public void setFp_pdf_url(String fp_pdf_url) {
		this.fp_pdf_url = fp_pdf_url;
	}

}
