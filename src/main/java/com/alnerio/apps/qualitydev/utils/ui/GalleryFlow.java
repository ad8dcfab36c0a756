/*
 * A Gallery that gives each child a 3D cover-flow look using android.graphics.Camera. Every
 * constructor enables static transformations, so getChildStaticTransformation runs for each child:
 * it rotates the child about the Y axis by its distance from the gallery centre and shifts its
 * depth. centerX is only set in onSizeChanged, so it stays 0 until the first size change. Children
 * are cast to ImageView, and their layout-param width and height are used as the pivot.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryFlow extends Gallery {

    private Camera camera = new Camera();
    private int maxRotationAngle = 60;
    /**
     * Depth offset for children that are not fully turned; each degree of rotation adds 1.5 to it.
     */
    private int maxZoom = -120;
    private int centerX;

    public GalleryFlow(Context context) {
        super(context);
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.setStaticTransformationsEnabled(true);
    }

    public int getMaxRotationAngle() {
        return maxRotationAngle;
    }

    public void setMaxRotationAngle(int maxRotationAngle) {
        this.maxRotationAngle = maxRotationAngle;
    }

    public int getMaxZoom() {
        return maxZoom;
    }

    public void setMaxZoom(int maxZoom) {
        this.maxZoom = maxZoom;
    }

    private int getCenterOfCoverflow() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
    }

    private static int getChildCenter(View child) {
        return child.getLeft() + child.getWidth() / 2;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        final int childCenter = getChildCenter(child);
        final int childWidth = child.getWidth();
        int rotationAngle = 0;
        transformation.clear();
        // Value 2 is Transformation.TYPE_MATRIX, so only the matrix applies and alpha is
        // untouched.
        transformation.setTransformationType(2);

        if (childCenter == centerX) {
            applyTransformation((ImageView)child, transformation, 0);
        } else {
            // Angle is the offset from centre over the child width, times the maximum: a 100 px
            // wide child centred 50 px left of centerX gets (50/100)*60 = 30 degrees, and any
            // offset beyond one width is clamped to ±60.
            rotationAngle = (int)(((float)(centerX -childCenter)/ childWidth)*maxRotationAngle);
            if (Math.abs(rotationAngle) > maxRotationAngle) {
                rotationAngle =(rotationAngle < 0 ) ?-maxRotationAngle :maxRotationAngle;
            }
            applyTransformation((ImageView)child, transformation, rotationAngle);
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = getCenterOfCoverflow();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void applyTransformation(ImageView child, Transformation transformation, int rotationAngle) {
        // save/restore keeps each child's translations and rotation from piling up on the shared
        // camera.
        camera.save();
        final Matrix imageMatrix = transformation.getMatrix();
        final int imageHeight = child.getLayoutParams().height;
        final int imageWidth = child.getLayoutParams().width;
        final int rotation = Math.abs(rotationAngle);

        camera.translate(0.0f, 0.0f, 100.0f);

        // Total depth: 0 degrees gives 100 - 120 = -20, 30 degrees gives 100 - 120 + 45 = 25, and
        // at the full 60 degrees only the base 100 applies.
        if (rotation < maxRotationAngle) {
            float zoomAmount = (float) (maxZoom + (rotation * 1.5));
            camera.translate(0.0f, 0.0f, zoomAmount);
        }

        camera.rotateY(rotationAngle);
        camera.getMatrix(imageMatrix);
        // Shifting before and after the camera matrix makes the rotation pivot on the image centre
        // rather than its top-left corner.
        imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
        imageMatrix.postTranslate((imageWidth / 2), (imageHeight / 2));
        camera.restore();
    }

}
