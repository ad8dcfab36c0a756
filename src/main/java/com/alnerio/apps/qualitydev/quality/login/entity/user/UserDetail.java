/*
 * Holds a user's profile as plain String properties: identity and login name, display names and
 * images, personal details, province and city, school and college, contact channels, and a set of
 * visibility, flag and push settings, each reachable through a getter and setter pair. Nothing
 * here parses, validates or derives one value from another, so dates, gender, levels and flags
 * stay as raw text, and any field never set reads back as null. Implementing Serializable lets the
 * object be written and read with Java serialization, and because every field is a String, all of
 * them take part.
 */
package com.alnerio.apps.qualitydev.quality.login.entity.user;

import java.io.Serializable;

/**
 * Plain data holder with the language's default public no-argument constructor, so a caller
 * creates an empty instance and fills it field by field in any order.
 */
public class UserDetail implements Serializable {
	/**
	 * Kept apart from loginname, and nothing in this class keeps the two in step.
	 */
	private String id;

	private String loginname;

	private String name;

	private String logopath;

	private String nickname;

	private String personalsign;

	private String gender;

	/**
	 * Held as text in whatever format the setter received, so comparing or sorting needs parsing
	 * elsewhere.
	 */
	private String birthday;

	private String nationname;

	private String politicalname;

	/**
	 * Area ids and the matching names below are separate fields, so changing an id leaves the old
	 * name in place unless the name is set too.
	 */
	private String provinceareaid;

	private String cityareaid;

	private String provincename;

	private String cityname;

	/**
	 * Each school and college id sits next to its name fields with no link between them, and
	 * setting one never updates the other.
	 */
	private String schoolid;

	private String schoolname;

	private String schoolsimplename;

	private String collegeid;

	private String collegename;

	private String professional;

	private String classno;

	/**
	 * Stored as raw text, like birthday, with no date type or format check.
	 */
	private String joindate;

	private String studentno;

	private String phone;

	/**
	 * The contact fields are free text with no format check.
	 */
	private String email;

	private String qq;

	private String wechat;

	private String displayname;

	/**
	 * A String rather than a boolean, so callers must agree on the text that stands for each
	 * state, and null means it was never set.
	 */
	private String forceupdatepwd;

	private String dreamvisiablelevel;

	/**
	 * Kept as a single String that this class does not split or interpret.
	 */
	private String pushbits;

	private String homevisiablelevel;

	private String adminphone;

	private String admintelephone;

	/**
	 * The host-prefixed flags and focus status are separate from the level fields, and no code
	 * here relates a flag to a level.
	 */
	private String hostdreamvisiableflag;

	private String hostphonevisiableflag;

	private String hostfocusstatus;

	private String hosthomevisiableflag;

	private String bgimage;

	private String idimage;

	private String dreamflag;

	private String phonevisiablelevel;

	/**
	 * Every accessor from here on reads or writes exactly one field with no copying, trimming or
	 * null check, so a getter returns the very reference last set.
	 */
	public String getAdminphone() {
		return adminphone;
	}

	public void setAdminphone(String adminphone) {
		this.adminphone = adminphone;
	}

	public String getAdmintelephone() {
		return admintelephone;
	}

	public void setAdmintelephone(String admintelephone) {
		this.admintelephone = admintelephone;
	}

	public String getBgimage() {
		return bgimage;
	}

	public void setBgimage(String bgimage) {
		this.bgimage = bgimage;
	}

	public String getIdimage() {
		return idimage;
	}

	public void setIdimage(String idimage) {
		this.idimage = idimage;
	}

	public String getDreamflag() {
		return dreamflag;
	}

	public void setDreamflag(String dreamflag) {
		this.dreamflag = dreamflag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogopath() {
		return logopath;
	}

	public void setLogopath(String logopath) {
		this.logopath = logopath;
	}

	public String getForceupdatepwd() {
		return forceupdatepwd;
	}

	public void setForceupdatepwd(String forceupdatepwd) {
		this.forceupdatepwd = forceupdatepwd;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPersonalsign() {
		return personalsign;
	}

	public void setPersonalsign(String personalsign) {
		this.personalsign = personalsign;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNationname() {
		return nationname;
	}

	public void setNationname(String nationname) {
		this.nationname = nationname;
	}

	public String getPoliticalname() {
		return politicalname;
	}

	public void setPoliticalname(String politicalname) {
		this.politicalname = politicalname;
	}

	public String getProvinceareaid() {
		return provinceareaid;
	}

	public void setProvinceareaid(String provinceareaid) {
		this.provinceareaid = provinceareaid;
	}

	public String getCityareaid() {
		return cityareaid;
	}

	public void setCityareaid(String cityareaid) {
		this.cityareaid = cityareaid;
	}

	public String getProvincename() {
		return provincename;
	}

	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	public String getSchoolname() {
		return schoolname;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public String getSchoolsimplename() {
		return schoolsimplename;
	}

	public void setSchoolsimplename(String schoolsimplename) {
		this.schoolsimplename = schoolsimplename;
	}

	public String getCollegeid() {
		return collegeid;
	}

	public void setCollegeid(String collegeid) {
		this.collegeid = collegeid;
	}

	public String getCollegename() {
		return collegename;
	}

	public void setCollegename(String collegename) {
		this.collegename = collegename;
	}

	public String getProfessional() {
		return professional;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public String getClassno() {
		return classno;
	}

	public void setClassno(String classno) {
		this.classno = classno;
	}

	public String getJoindate() {
		return joindate;
	}

	public void setJoindate(String joindate) {
		this.joindate = joindate;
	}

	public String getStudentno() {
		return studentno;
	}

	public void setStudentno(String studentno) {
		this.studentno = studentno;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getDisplayname() {
		return displayname;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public String getDreamvisiablelevel() {
		return dreamvisiablelevel;
	}

	public void setDreamvisiablelevel(String dreamvisiablelevel) {
		this.dreamvisiablelevel = dreamvisiablelevel;
	}

	public String getPushbits() {
		return pushbits;
	}

	public void setPushbits(String pushbits) {
		this.pushbits = pushbits;
	}

	public String getHomevisiablelevel() {
		return homevisiablelevel;
	}

	public void setHomevisiablelevel(String homevisiablelevel) {
		this.homevisiablelevel = homevisiablelevel;
	}

	public String getHostdreamvisiableflag() {
		return hostdreamvisiableflag;
	}

	public void setHostdreamvisiableflag(String hostdreamvisiableflag) {
		this.hostdreamvisiableflag = hostdreamvisiableflag;
	}

	public String getHostfocusstatus() {
		return hostfocusstatus;
	}

	public void setHostfocusstatus(String hostfocusstatus) {
		this.hostfocusstatus = hostfocusstatus;
	}

	public String getHosthomevisiableflag() {
		return hosthomevisiableflag;
	}

	public void setHosthomevisiableflag(String hosthomevisiableflag) {
		this.hosthomevisiableflag = hosthomevisiableflag;
	}

	public String getHostphonevisiableflag() {
		return hostphonevisiableflag;
	}

	public void setHostphonevisiableflag(String hostphonevisiableflag) {
		this.hostphonevisiableflag = hostphonevisiableflag;
	}

	public String getPhonevisiablelevel() {
		return phonevisiablelevel;
	}

	public void setPhonevisiablelevel(String phonevisiablelevel) {
		this.phonevisiablelevel = phonevisiablelevel;
	}
}
