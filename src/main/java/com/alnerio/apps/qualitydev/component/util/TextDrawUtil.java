/*
 * Text and drawing helpers for custom views: baseline and left-edge positions that center text on
 * a point, text heights from font metrics, the length limit set on a TextView, and a line with a
 * triangular arrowhead. drawArrowLine finds the arrowhead corners by rotating the line's direction
 * with rotateVector.
 */
package com.alnerio.apps.qualitydev.component.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.text.InputFilter;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;

import java.lang.reflect.Field;

public class TextDrawUtil {

    /**
     *根据设置的Y的值返回绘制的Y轴的值，使之居中显示.
     * @param y 制定居中的Y值。
     */
    public static float getCenterOffset(float y, Paint.FontMetrics metrics) {
        // Font metrics are relative to the baseline with top negative, so this moves the baseline
        // to put the middle of top..bottom at y; e.g. top -40, bottom 10 gives y + 15.
        float offsetY = y - (metrics.bottom + metrics.top) / 2;
        return offsetY;
    }

    /**
     *根据设置的Y的值返回绘制的Y轴的值，使之居中显示.
     * @param y 制定居中的Y值。
     * @param paint 绘制文字的画笔Pain。
     */
    public static float getCenterOffset(float y, Paint paint) {
        float offsetY = getCenterOffset(y, paint.getFontMetrics());
        return offsetY;
    }

    /**
     * 获取居中后的X轴坐标
     */
    public static float getCenteredX(float centerPointX, String text, Paint paint){
        float textWidth = paint.measureText(text);
        // Left edge to draw from so the text is centered; e.g. width 80 and center 100 give 60.
        float offsetX = centerPointX - textWidth / 2;
        return offsetX;
    }

    /**
     * 获取文字实际高度值
     */
    public static float getTextHeight(Paint.FontMetrics metrics){
        // ascent is negative, so this is the positive span from ascent to descent; getFullHeight
        // uses the wider top..bottom box.
        return metrics.descent - metrics.ascent;
    }

    /**
     * 获取文字实际高度值
     */
    public static float getTextHeight(Paint paint){
        return getTextHeight(paint.getFontMetrics());
    }

    /**
     * 获取文字线高度的值
     */
    public static float getFullHeight(Paint.FontMetrics metrics){
        return metrics.bottom - metrics.top;
    }

    public static int getMaxLength(TextView etContent){
        // Stays 0 when no LengthFilter is set or reading it throws.
        int maxLength = 0;
        try{
            // LengthFilter.getMax exists from API 21; older versions read the filter's private
            // mMax field by matching class and field names, and only the first LengthFilter found
            // is used.
            if(Build.VERSION.SDK_INT >= 21){
                InputFilter[] inputFilters = etContent.getFilters();
                for (InputFilter filter : inputFilters){
                    if(filter instanceof InputFilter.LengthFilter){
                        LoggerChannels.baseChannel.log("直接获取maxLength");
                        maxLength = ((InputFilter.LengthFilter) filter).getMax();
                        break;
                    }
                }
            }else{
                //反射查看

                InputFilter[] inputFilters = etContent.getFilters();
                for (InputFilter filter : inputFilters){
                    Class c = filter.getClass();
                    if ("android.text.InputFilter$LengthFilter".equals(c.getName())) {
                        Field[] declaredFields = c.getDeclaredFields();
                        for (Field f : declaredFields) {
                            if ("mMax".equals(f.getName())) {
                                f.setAccessible(true);
                                maxLength = (Integer) f.get(filter);
                                LoggerChannels.baseChannel.log("反射获取maxLength");
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return maxLength;
    }

    /**
     * 绘制一条终点带箭头的指示线
     * @param sX 起始点
     * @param eX 终点
     * @param arrowLength 箭头长度，箭头指向终点，即eX,eY
     * @param arrowWidth 箭头宽度
     * @param linePaint 线的画笔
     * @param arrowPaint 箭头的画笔颜色
     */
    public static void drawArrowLine(Context context, int sX, int sY, int eX, int eY, int arrowLength, int arrowWidth,
                                     Canvas canvas, Paint linePaint, Paint arrowPaint){

        double arrowLen = arrowLength;
        // 箭头宽度的1/2（整数除法）
        double arrowRadius = arrowWidth / 2;

        //箭头边与线的夹角
        double arrowToLTheta = Math.atan(arrowRadius / arrowLen);

        // c*c=b*b+a*a
        double arrowLEdge = Math.sqrt(
                arrowLen * arrowLen
                        + arrowRadius * arrowRadius
        );
        // The two back corners lie on sides that meet the line at atan(halfWidth/length) and have
        // the hypotenuse as length; e.g. length 20, width 10 gives about 0.245 rad and 20.6.
        double[] arrowLRotate = rotateVector(
                eX - sX, eY-sY,
                arrowToLTheta, true, arrowLEdge
        );
        double[] arrowRRotate = rotateVector(
                eX - sX, eY-sY,
                -arrowToLTheta, true, arrowLEdge
        );

        // The rotated vectors point along the line, so subtracting steps back from the tip; for
        // (0,0) to (100,0) the corners come out at (80,-5) and (80,5).
        double arrowLPointX = eX - arrowLRotate[0];
        double arrowLPointY = eY - arrowLRotate[1];
        double arrowRPointX = eX - arrowRRotate[0];
        double arrowRPointY = eY - arrowRRotate[1];

        //画话线条
        int arrowLPX = new Double(arrowLPointX).intValue();
        // intValue truncates toward zero, which can shift a corner by up to one pixel.
        int arrowLPY = new Double(arrowLPointY).intValue();
        int arrowRPX = new Double(arrowRPointX).intValue();
        int arrowRPY = new Double(arrowRPointY).intValue();

        canvas.drawLine(sX, sY, eX, eY, linePaint);

        Path path = new Path();
        // Tip first, then both corners; close joins them into a triangle drawn with arrowPaint's
        // style.
        path.moveTo(eX, eY);
        path.lineTo(arrowLPX, arrowLPY);
        path.lineTo(arrowRPX, arrowRPY);
        path.close();
        canvas.drawPath(path, arrowPaint);
    }

    /**
     * 向量旋转方法
     * @param theta 逆时针旋转弧度
     * @param unit 是否归一        归一到指定长度
     * @param l 长度
     */
    public static double[] rotateVector(
            int vectarX, int vectarY,
            double theta,
            boolean unit, double l
    ) {

        double[] r = new double[2];
        // Standard 2D rotation matrix; with y pointing down on a canvas, a positive theta turns
        // clockwise on screen.
        r[0] = vectarX * Math.cos(theta) - vectarY * Math.sin(theta);
        r[1] = vectarX * Math.sin(theta) + vectarY * Math.cos(theta);
        if(unit){
            // Rescales to length l without changing direction; a zero input vector makes rr zero
            // and both results NaN.
            double rr = Math.sqrt(r[0]*r[0] + r[1]*r[1]);
            r[0] = r[0] / rr * l;
            r[1] = r[1] / rr * l;
        }

        return r;
    }


}
