/*
 * Draws a group avatar as a grid of square image tiles, one per image string. setImagesData sorts
 * the list with StringEmptyComparator, keeps at most mMaxSize entries, and derives the column
 * count. It then adds or removes child ImageViews to match and requests a layout. onMeasure stores
 * the resolved size, and onLayout places each child with a formula picked by the list size, then
 * loads its image through ImageController.
 */
package com.meltelin.douhui.view.groupicon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.sort.StringEmptyComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GroupIconImageView extends ViewGroup {

    /**
     * There is no setter, so longer lists are cut to four and layout only meets sizes 1 to 4.
     */
    private int mMaxSize = 4;//最多显示的头像数
    private int mGap = 4;//间隙
    private List<String> mImgDataList;

    private int mColumnCount;//每行的列数

    /**
     * Holds every view created, by position; removeViews detaches tail views, but they stay here
     * and are re-added later.
     */
    private List<View> mViewsList = new ArrayList<>();

    public GroupIconImageView(Context context) {
        this(context, null);
    }

    public GroupIconImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns {rows, columns}: up to two images sit in one row of count columns, three or more in
     * a 2x2 grid, so 3 gives {2, 2}.
     */
    protected static int[] calculateGridParam(int count) {
        int[] result = new int[2];
        if (count <= 2) {
            result[0] = 1;
            result[1] = count;
        } else {
            result[0] = 2;
            result[1] = 2;
        }
        return result;
    }

    /**
     * Views are requested in position order, so a newly created view is appended at index
     * position.
     */
    private View getImageView(int position) {
        View view;
        if (position < mViewsList.size()) {
            view = mViewsList.get(position);
        } else {
            view = getView(null);
            mViewsList.add(view);
        }
        return view;
    }

    /**
     * Ignores its argument and returns a new center-cropped ImageView; layoutChildrenView casts
     * every child to ImageView.
     */
    public View getView(View view) {
        ImageView result = new ImageView(getContext());
        result.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return result;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildrenView();
    }

    private int parentWidth;
    private int parentHeight;

    /**
     * setMeasuredDimension replaces the super result, and the stored size feeds every tile formula
     * in layoutChildrenView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        parentWidth = measureWidth(widthMeasureSpec);
        parentHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(parentWidth, parentHeight);
    }

    public void setGap(int gap) {
        this.mGap = gap;
    }

    private void layoutChildrenView() {
        if (this.mImgDataList != null) {
            int size = this.mImgDataList.size();
            for (int i = 0; i < size; ++i) {
                ImageView imgView = (ImageView) getChildAt(i);
                String itemData = mImgDataList.get(i);
                int row = i / mColumnCount;
                int column = i % mColumnCount;
                // Worked case, 200x200 with gap 4 and two columns: sonWidth = (200 - 12) / 2 = 94,
                // so tile i = 3 (row 1, column 1) spans 102 to 196 on both axes. With one column,
                // sonWidth = 192 and the single tile spans 4 to 196.
                int sonWidth = (parentWidth - (mColumnCount + 1) * mGap) / mColumnCount;//子张图片的宽度
                int mCenterTop = (parentHeight + mGap) / 2;//2行时第二行的top
                int mCenterBottom = (parentHeight - mGap) / 2;// 2行时第一行的bottom
                int mCenterRight = (parentWidth + mGap) / 2;// 2列时第二张图的left
                int mCenterLeft = (parentWidth - mGap) / 2;// 2列时第一张图的right
                // Serves as a left offset for a lone top tile and as a top offset for a centred
                // row; for height 200 and sonWidth 94 it is 53, so two tiles sit at top 53.
                int mCenterHorizontal = (parentHeight - sonWidth) / 2;// 单张图居中时的偏移
                int left = (column + 1) * mGap + sonWidth * column;
                int top = (row + 1) * mGap + sonWidth * row;
                int right = left + sonWidth;
                int bottom = top + sonWidth;
                // Sizes 1, 4 and 9 use the plain row-major position computed above; the other
                // sizes centre their partial rows.
                if (size == 1) {
                    imgView.layout(left, top, right, bottom);
                } else if (size == 2) {
                    imgView.layout(left, mCenterHorizontal, right, mCenterHorizontal + sonWidth);
                } else if (size == 3) {
                    // With three tiles the first is centred in the top row, and the others start
                    // at mCenterTop, 102 for height 200: i = 1 spans 4 to 98, i = 2 spans 8 + 94 =
                    // 102 to 196.
                    if (i == 0) {
                        imgView.layout(mCenterHorizontal, top, mCenterHorizontal + sonWidth, bottom);
                    } else {
                        imgView.layout(i * mGap + (i - 1) * sonWidth, mCenterTop, i * mGap + (i) * sonWidth, mCenterTop + sonWidth);
                    }
                } else if (size == 4) {
                    imgView.layout(left, top, right, bottom);
                } else if (size == 5) {
                    if (i == 0) {
                        imgView.layout(mCenterLeft - sonWidth, mCenterLeft - sonWidth, mCenterLeft, mCenterLeft);
                    } else if (i == 1) {
                        imgView.layout(mCenterRight, mCenterLeft - sonWidth, mCenterRight + sonWidth, mCenterLeft);
                    } else {
                        imgView.layout((i - 1) * mGap + (i - 2) * sonWidth, mCenterTop, (i - 1) * mGap + (i - 1) * sonWidth, mCenterTop + sonWidth);
                    }
                } else if (size == 6) {
                    if (i < 3) {
                        imgView.layout(mGap * (i + 1) + sonWidth * (i), mCenterBottom - sonWidth, sonWidth * (i + 1) + mGap * (i + 1), mCenterBottom);
                    } else {
                        imgView.layout((i - 2) * mGap + (i - 3) * sonWidth, mCenterTop, (i - 2) * mGap + (i - 2) * sonWidth, mCenterTop + sonWidth);
                    }
                } else if (size == 7) {
                    if (i == 0) {
                        imgView.layout(mCenterHorizontal, mGap, mCenterHorizontal + sonWidth, mGap + sonWidth);
                    } else if (i > 0 && i < 4) {
                        imgView.layout(i * mGap + (i - 1) * sonWidth, mCenterHorizontal, i * mGap + (i) * sonWidth, mCenterHorizontal + sonWidth);
                    } else {
                        imgView.layout((i - 3) * mGap + (i - 4) * sonWidth, sonWidth / 2 + mCenterTop, (i - 3) * mGap + (i - 3) * sonWidth, (sonWidth / 2) + mCenterTop + sonWidth);
                    }
                } else if (size == 8) {
                    if (i == 0) {
                        imgView.layout(mCenterLeft - sonWidth, mGap, mCenterLeft, mGap + sonWidth);
                    } else if (i == 1) {
                        imgView.layout(mCenterRight, mGap, mCenterRight + sonWidth, mGap + sonWidth);
                    } else if (i > 1 && i < 5) {
                        imgView.layout((i - 1) * mGap + (i - 2) * sonWidth, mCenterHorizontal, (i - 1) * mGap + (i - 1) * sonWidth, mCenterHorizontal + sonWidth);
                    } else {
                        imgView.layout((i - 4) * mGap + (i - 5) * sonWidth, sonWidth / 2 + mCenterTop, (i - 4) * mGap + (i - 4) * sonWidth, (sonWidth / 2) + mCenterTop + sonWidth);
                    }
                } else if (size == 9) {
                    imgView.layout(left, top, right, bottom);
                }
                // bottom - top equals sonWidth in every branch, so each image is requested at the
                // tile size.
                ImageController.loadHeadImageDefault(itemData, (ImageView) imgView, bottom - top);
            }
        }
    }

    /**
     * EXACTLY keeps the given size, AT_MOST caps it at 200 (an AT_MOST spec of 150 gives 150), and
     * UNSPECIFIED gives 200; measureHeight uses the same rules.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int modelWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        switch (modelWidth) {
            case MeasureSpec.EXACTLY: {
                result = sizeWidth;
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = Math.min(200, sizeWidth);
                break;
            }
            default: {
                result = 200;
                break;
            }
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int modelHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        switch (modelHeight) {
            case MeasureSpec.EXACTLY: {
                result = sizeHeight;
                break;
            }
            case MeasureSpec.AT_MOST: {
                result = Math.min(200, sizeHeight);
                break;
            }
            default: {
                result = 200;
                break;
            }
        }
        return result;
    }

    public void setImagesData(List<String> imgDataList) {
        // A null or empty list only hides the view; the existing children and the previous list
        // are kept.
        if (imgDataList == null || imgDataList.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // This sorts the caller's list in place, and the subList below is a view backed by that
        // list.
        Collections.sort(imgDataList, new StringEmptyComparator());
        if (mMaxSize > 0 && imgDataList.size() > mMaxSize) {
            imgDataList = imgDataList.subList(0, mMaxSize);
        }
        // Empty lists have already returned, so the column count is 1 or 2 and never zero, which
        // layoutChildrenView divides by.
        mColumnCount = calculateGridParam(imgDataList.size())[1];
        // The first call adds one child per entry; later calls add or remove only the tail
        // difference from the previous list size, reusing cached views.
        if (mImgDataList == null) {
            int len = imgDataList.size();
            for (int i = 0; i < len; ++i) {
                View v = getImageView(i);
                this.addView(v, this.generateDefaultLayoutParams());
            }
        } else {
            int oldViewCount = mImgDataList.size();
            int newViewCount = imgDataList.size();
            if (oldViewCount > newViewCount) {
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = oldViewCount; i < newViewCount; i++) {
                    View v = getImageView(i);
                    addView(v, generateDefaultLayoutParams());
                }
            }
        }

        this.mImgDataList = imgDataList;

        // Images are loaded only in onLayout, so the new data appears after this layout pass.
        requestLayout();
    }

}
