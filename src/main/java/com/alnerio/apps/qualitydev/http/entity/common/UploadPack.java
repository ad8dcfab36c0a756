/*
 * Holds an integer percent and an image, with value equality over both fields.
 */
package com.alnerio.apps.qualitydev.http.entity.common;

public class UploadPack {
	private int percent;

	private UploadedImage image;

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public UploadedImage getImage() {
		return image;
	}

	public void setImage(UploadedImage image) {
		this.image = image;
	}

	@Override
	public boolean equals(Object o){
		if (this == o) return true;
		if (!(o instanceof UploadPack)) return false;

		UploadPack that = (UploadPack) o;

		if (percent != that.percent) return false;
		// A null image equals only another null image.
		return image != null ? image.equals(that.image) : that.image == null;

	}

	@Override
	public int hashCode(){
		// Uses the usual 31-multiplier hash, with a null image adding 0, so packs that are equal
		// also hash alike.
		int result = percent;
		result = 31 * result + (image != null ? image.hashCode() : 0);
		return result;
	}
}
