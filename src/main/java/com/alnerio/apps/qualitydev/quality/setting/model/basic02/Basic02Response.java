/*
 * Holds the result of the update check requested by SettingHttpRequest.checkUpdate. Body is a
 * plain bean of release details. Its accessors only store and return values and do no parsing or
 * checking.
 */
package com.alnerio.apps.qualitydev.quality.setting.model.basic02;

import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;

public class Basic02Response extends BaseResponse<Basic02Response.Body> {
	/**
	 * Every field is a String, including the version code, package size and force flag. Callers
	 * that compare versions or test the flag have to convert the values themselves.
	 */
	public static class Body {
		/**
		 * 版本编码
		 */
		private String code;
		/**
		 * 版本名称
		 */
		private String name;
		/**
		 * 平台标识
		 */
		private String platform;
		/**
		 * 升级是否强制标识
		 */
		private String forceupdateflag;
		/**
		 * 软件下载的URL
		 */
		private String url;
		/**
		 * 软件包大小
		 */
		private String packagesize;
		/**
		 * 发布备注
		 */
		private String remarks;
		/**
		 * 发布日期
		 */
		private String releasedate;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPlatform() {
			return platform;
		}

		public void setPlatform(String platform) {
			this.platform = platform;
		}

		/**
		 * Returned unchanged; this class does not map the flag to a boolean.
		 */
		public String getForceupdateflag() {
			return forceupdateflag;
		}

		public void setForceupdateflag(String forceupdateflag) {
			this.forceupdateflag = forceupdateflag;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		/**
		 * The size is also a raw string, and no unit is fixed here.
		 */
		public String getPackagesize() {
			return packagesize;
		}

		public void setPackagesize(String packagesize) {
			this.packagesize = packagesize;
		}

		public String getRemarks() {
			return remarks;
		}

		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}

		public String getReleasedate() {
			return releasedate;
		}

		public void setReleasedate(String releasedate) {
			this.releasedate = releasedate;
		}
	}

}
