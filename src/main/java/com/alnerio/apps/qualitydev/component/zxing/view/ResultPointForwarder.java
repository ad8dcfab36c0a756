/*
 * Relays each candidate point that the decoder reports to a ViewfinderView, so the scanner overlay
 * can draw it; it keeps no state besides that view.
 */
package com.alnerio.apps.qualitydev.component.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 *
 * 将扫描到的特征点传递给扫描框的视图
 *
 */
public final class ResultPointForwarder implements ResultPointCallback
{

	private final ViewfinderView viewfinder;

	public ResultPointForwarder(ViewfinderView vf)
	{
		viewfinder = vf;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point)
	{
		viewfinder.addPossiblePoint(point);
	}

}
