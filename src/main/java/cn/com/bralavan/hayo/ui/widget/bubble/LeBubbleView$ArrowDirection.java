/*
 * Lists the four directions an arrow can point: left, top, right, bottom.
 */
package cn.com.bralavan.hayo.ui.widget.bubble;

/**
 * 箭头的几种方向
 */
public enum LeBubbleView$ArrowDirection {
	LEFT,
	TOP,
	RIGHT,
	BOTTOM
}
