/*
 * Backs a grid of picked images and videos, with an "add" cell that appears while addable is set
 * and fewer than maxCount paths are held. The paths list is shared with ImageDeleteClickListener,
 * which removes entries from it directly. getView picks each cell's source: a drawable id for the
 * add cell, a remote URL as is, a local file with a file prefix, and mp4 files through a cached
 * video thumbnail loaded by ImageLoadTask. The setters return this so calls can be chained.
 */
package com.meltelin.douhui.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    /**
     * Package-private so that ImageDeleteClickListener can remove entries from it; it becomes null
     * after reset(true).
     */
    ArrayList<String> paths = null;
    private LayoutInflater inflater;

    private boolean addable = true;
    private boolean readOnly = false;

    /**
     * Grid capacity, default 9; setMaxCount ignores values of zero or below.
     */
    private int maxCount = 9;

    public ImageGridAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        paths = new ArrayList<>();
    }

    /**
     * A cached thumbnail is shown at once; otherwise an ImageLoadTask builds it off the main
     * thread.
     */
    private void loadImage(String url, ImageView imageView) {
        Bitmap bitmap = ImageController.getCache(url);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            ImageLoadTask task = new ImageLoadTask(this, imageView, url);
            task.execute(url);
        }
    }

    public ImageGridAdapter setMaxCount(int maxCount) {
        if (maxCount > 0)
            this.maxCount = maxCount;

        return this;
    }

    /**
     * maxCount isn't checked when adding; only getCount limits how many cells are shown, and only
     * while the grid is addable.
     */
    public ImageGridAdapter addPath(String path) {
        paths.add(path);
        return this;
    }

    public ImageGridAdapter addPaths(ArrayList<String> paths) {
        this.paths.addAll(paths);
        return this;
    }

    /**
     * Copies into the existing list; a null argument is ignored, and after reset(true) nothing is
     * copied because the list is gone.
     */
    public ImageGridAdapter setPaths(List<String> paths) {
        if ((this.paths != null) && (paths != null)) {
            this.paths.clear();
            this.paths.addAll(paths);
        }

        return this;
    }

    public ImageGridAdapter setAddable(boolean addable) {
        this.addable = addable;
        return this;
    }

    public ArrayList<String> getPaths() {
        return this.paths;
    }

    public int getPathCount() {
        return (paths == null) ? 0 : paths.size();
    }

    /**
     * Clearing keeps the list object for further adds; totalReset drops the list entirely, after
     * which getCount shows only the add cell, or nothing when not addable.
     */
    public void reset(boolean totalReset) {
        if (paths != null) {
            paths.clear();
        }

        if (totalReset) {
            paths = null;
        }
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public int getCount() {
        // With addable set and maxCount 9: 4 paths give 5 cells (4 images plus the add cell), and
        // 9 or more paths give 9 cells with no add cell. When not addable the count is simply the
        // number of paths.
        return (paths == null) ? (addable ? 1 : 0) : (addable ? ((paths.size() >= maxCount) ? maxCount : paths.size() + 1) : paths.size());
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageGridViewHolder holder = null;

        String path = null;
        boolean isId = false;

        if (convertView == null) {
            holder = new ImageGridViewHolder(this);

            convertView = inflater.inflate(R.layout.image_item, parent, false);

            holder.imageView = (ImageView) convertView.findViewById(R.id.img_view);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.video_play);

            convertView.setTag(holder);
        } else {
            holder = (ImageGridViewHolder) convertView.getTag();
        }

        int size = (paths == null) ? 0 : paths.size();

        // In read-only mode the add cell comes first and the images shift one place right, while
        // there is still room. Otherwise the add cell comes last, at position == size; with 3
        // paths, positions 0 to 2 are images and position 3 is the add cell.
        if (readOnly) {
            if (addable) {
                if (position == 0) {
                    if (!(size < maxCount)) {
                        path = paths.get(position);
                        holder.deleteView.setVisibility(View.VISIBLE);
                    } else {
                        // The add cell uses the drawable resource id as a string, and isId makes
                        // the loader below prefix it as a drawable source.
                        path = String.valueOf(R.drawable.btn_add);
                        isId = true;
                        holder.deleteView.setVisibility(View.GONE);
                    }
                } else {
                    path = size < maxCount ? paths.get(position - 1) : paths.get(position);
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
            } else {
                path = paths.get(position);
            }
        } else {
            if (addable) {
                if (size < maxCount &&
                        position == size) {
                    path = String.valueOf(R.drawable.btn_add);
                    isId = true;
                    holder.deleteView.setVisibility(View.GONE);
                } else {
                    path = paths.get(position);
                    holder.deleteView.setVisibility(View.VISIBLE);
                }
            } else {
                path = paths.get(position);
            }
        }

        // The unrewritten path is kept because the delete tag must match the entry as stored in
        // paths.
        String originalPath = path;
        if (!TextUtils.isEmpty(path)) {
            // Rewrites the local-host prefix to the media server prefix before the path is loaded.
            path = path.replace("http://localhost/", "http://media.example:13809/");
            String tag = (String) holder.imageView.getTag();
            // Skips reloading when this view already shows the same path, which avoids reloading
            // images on every rebind.
            if ((tag == null) || !path.equals(tag)) {
                // Paths ending in mp4 show a generated thumbnail with the play icon over it; all
                // other paths hide the play icon.
                if(path.endsWith("mp4")){
                    holder.imageView.setTag(path);
                    loadImage(path, holder.imageView);
                    holder.videoIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.imageView.setTag(path);
                    holder.videoIcon.setVisibility(View.GONE);
                    if (path.startsWith("http")) {
                        ImageController.loadSquareImage(path, holder.imageView);
                    } else {
                        if (isId) {
                            ImageController.loadSquareImage("drawable://" + path, holder.imageView);
                        } else {
                            ImageController.loadSquareImage("file://" + path, holder.imageView);
                        }
                    }
                }
            }
        }

        holder.deleteView.setTag(originalPath);

        // Only addable grids get a delete action; otherwise the delete icon is hidden.
        if (addable) {
            holder.deleteView.setOnClickListener(new ImageDeleteClickListener(this, holder.deleteView));
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }

        return convertView;
    }


}
