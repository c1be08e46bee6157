/*
 * Shows the photo slots of one requirement set, with up to two thumbnails per slot, drawn from a
 * single list of Photo records. The caller picks a set with setSlots and fills photos through
 * setPhotos or addPhoto. getView groups paths per slot with getPathsByType and gives each add
 * button a SlotClickListener, which calls the fragment's selectPhotoType. Thumbnail and delete
 * taps come back to onClick, which opens a preview or deletes the photo and redraws. Photos whose
 * type matches no slot in the current set appear under the type-0 slot.
 */
package com.meltelin.douhui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.fragment.DetailCameraFragment;
import com.meltelin.kuaike.bean.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class PhotoSlotAdapter extends BaseAdapter implements android.view.View.OnClickListener {

	/**
	 * In every set the required entries come first and the optional ones follow, and each set ends
	 * with an optional type-0 entry that catches otherwise unmatched photos.
	 */
	public static final PhotoRequirement[] INSTALL_SLOTS = new PhotoRequirement[] {
			new PhotoRequirement("安装卡照片", 11, false),
			new PhotoRequirement("包修卡照片", 10, false),
			new PhotoRequirement("安装后全景照片", 13, false),
			new PhotoRequirement("机身条码照片", 16, false),
			new PhotoRequirement("其他(选填）", 0, true)
	};
	
	public static final PhotoRequirement[] INSTALL_SLOTS_WITH_PROOF = new PhotoRequirement[] {
			new PhotoRequirement("安装卡照片", 11, false),
			new PhotoRequirement("包修卡照片", 10, false),
			new PhotoRequirement("安装后全景照片", 13, false),
			new PhotoRequirement("机身条码照片", 16, false),
			new PhotoRequirement("网购证明(选填)", 18, true),
			new PhotoRequirement("其他(选填）", 0, true)
	};
	
	public static final PhotoRequirement[] REPAIR_SLOTS = new PhotoRequirement[] {
			new PhotoRequirement("维修记录单照片", 11, false),
			new PhotoRequirement("包修卡照片", 10, false),
			new PhotoRequirement("维修后全景照片", 13, false),
			new PhotoRequirement("机身条码照片", 16, false),
			new PhotoRequirement("配件照片(选填)", 19, true),
			new PhotoRequirement("远程照片(选填）", 20, true),
			new PhotoRequirement("其他(选填）", 0, true)
	};
	
	public static final PhotoRequirement[] HOST_SLOTS = new PhotoRequirement[] {
			new PhotoRequirement("安装卡照片", 11, false),
			new PhotoRequirement("包修卡照片", 10, false),
			new PhotoRequirement("主机安装全景照片", 13, false),
			new PhotoRequirement("水箱安装全景照片", 15, false),
			new PhotoRequirement("主机条码照片", 16, false),
			new PhotoRequirement("水箱条码照片", 17, false),
			new PhotoRequirement("其他(选填）", 0, true)
	};

	public static final PhotoRequirement[] HOST_SLOTS_WITH_PROOF = new PhotoRequirement[] {
			new PhotoRequirement("安装卡照片", 11, false),
			new PhotoRequirement("包修卡照片", 10, false),
			new PhotoRequirement("主机安装全景照片", 13, false),
			new PhotoRequirement("水箱安装全景照片", 15, false),
			new PhotoRequirement("主机条码照片", 16, false),
			new PhotoRequirement("水箱条码照片", 17, false),
			new PhotoRequirement("网购证明(选填)", 18, true),
			new PhotoRequirement("其他(选填）", 0, true)
	};
	
	public static final PhotoRequirement[] REPAIR_SLOTS_WITH_WATER_TANK = new PhotoRequirement[] {
			new PhotoRequirement("维修记录单照片", 11, false),
			new PhotoRequirement("包修卡照片", 10, false),
			new PhotoRequirement("维修后全景照片", 13, false),
			new PhotoRequirement("主机条码照片", 16, false),
			new PhotoRequirement("水箱条码照片(煤改电备用)", 17, true),
			new PhotoRequirement("配件照片(选填)", 19, true),
			new PhotoRequirement("远程照片(选填）", 20, true),
			new PhotoRequirement("其他(选填）", 0, true)
	};

	
	public static final PhotoRequirement[] PRE_INSTALL_SLOTS = new PhotoRequirement[] {
			new PhotoRequirement("安装前环境照片", 14, false),
			new PhotoRequirement("安装后全景照片", 13, false),
			new PhotoRequirement("安装记录卡照片", 11, false),
			new PhotoRequirement("安装记录卡条码照片", 12, false),
			new PhotoRequirement("产品机身条码照片", 16, false),
			new PhotoRequirement("其他(选填）", 0, true)
	};

	public static final PhotoRequirement[] MAINTENANCE_SLOTS = new PhotoRequirement[] {
			new PhotoRequirement("维修记录照片", 11, false),
			new PhotoRequirement("维修全景照片", 13, false),
			new PhotoRequirement("产品机身条码照片", 16, false),
			new PhotoRequirement("购买发票(选填)", 21, true),
			new PhotoRequirement("身份证信息(选填)", 22, true),
			new PhotoRequirement("历史维修单(选填)", 23, true),
			new PhotoRequirement("其他(选填）", 0, true)
	};

	public static final PhotoRequirement[] SHORT_SLOTS = new PhotoRequirement[]{
			new PhotoRequirement("安装后全景照片", 13, false),
			new PhotoRequirement("产品机身条码照片", 16, false),
			new PhotoRequirement("其他(选填）", 0, true)
	};

	/**
	 * Null until setSlots is called; getCount then reports 0 rows.
	 */
	private PhotoRequirement[] slots;
	/**
	 * Null until the first addPhoto or setPhotos, and reset to null by clearPhotos. A list passed
	 * to setPhotos is kept by reference, so adds and deletes change the caller's list.
	 */
	private ArrayList<Photo> photos = null;
	private LayoutInflater inflater;
	/**
	 * Package-private so that SlotClickListener can reach selectPhotoType.
	 */
	DetailCameraFragment listener;
	/**
	 * Created once and reused as the red marker span for every required slot's title.
	 */
	private ForegroundColorSpan highlightSpan=null;

	public PhotoSlotAdapter(DetailCameraFragment listener,
			LayoutInflater inflater) {
		super();
		this.listener = listener;
		this.inflater = inflater;
		highlightSpan=new ForegroundColorSpan(Color.parseColor("#FF1111"));
	}

	/**
	 * Does not check the two-per-type limit (SlotClickListener does that before capture) and does
	 * not notify, so the caller must refresh the rows.
	 */
	public void addPhoto(String orderId, String path, int type) {
		if (photos == null) {
			photos = new ArrayList<Photo>();
		}

		Photo photo = new Photo();
		photo.setPhotoType(type);
		photo.setOrderId(orderId);
		photo.setPath(path);
		photo.setTime(Calendar.getInstance().getTimeInMillis());
		photos.add(photo);
	}
	
	/**
	 * Removes only the first photo with this path: it deletes the file, calls the record's own
	 * delete, then drops it from the list.
	 */
	private void deletePhoto(String path) {
		if (photos != null && !TextUtils.isEmpty(path)) {
			for (Photo photo : photos) {
				if (path.equals(photo.getPath())) {
					new File(path).delete();
					photo.delete();
					photos.remove(photo);
					// Leaving the loop right after remove avoids a ConcurrentModificationException
					// on the next for-each step.
					break;
				}
			}
		}
	}
	
	/**
	 * Returns null rather than an empty list when nothing matches; getView treats null as zero
	 * photos.
	 */
	public ArrayList<String> getPathsByType(int type) {
		
		ArrayList<String> list = null;
		
		if (photos != null) {
			// type 0 also collects photos whose type belongs to none of the current slots
			if (type == 0) {
				// Example: slots of types 11, 10, 13, 16 and 0, with photos of types 0, 18 and 11:
				// the call with 0 returns the type-0 and type-18 paths. If slots is null, only
				// exact type-0 photos are returned.
				boolean added = false;
				for (Photo photo : photos) {
					if (type == photo.getPhotoType()) {
						if (list == null) {
							list = new ArrayList<String>();
						}
						list.add(photo.getPath());
					} else {
						added = false;
						if (slots != null) {
							for (PhotoRequirement slot : slots) {
								if (photo.getPhotoType() == slot.photoType) {
									added = true;
									break;
								}
							}
							
							if (!added) {
								if (list == null) {
									list = new ArrayList<String>();
								}
								list.add(photo.getPath());
							}
						}
					}
				}
			} else {
				for (Photo photo : photos) {
					if (photo.getPhotoType() == type) {
						if (list == null) {
							list = new ArrayList<String>();
						}
						list.add(photo.getPath());
					}
				}
			}
		}

		return list;
	}

	public void setPhotos(ArrayList<Photo> photos) {
		this.photos = photos;
	}

	/**
	 * Unlike setPhotos, this redraws the rows at once.
	 */
	public void setSlots(PhotoRequirement[] slots) {
		this.slots = slots;
		this.notifyDataSetChanged();
	}

	public PhotoRequirement[] getSlots() {
		return slots;
	}

	/**
	 * Counts exact type matches only, so for type 0 it leaves out the unmatched photos that
	 * getPathsByType(0) shows.
	 */
	public int countPhotos(int photoType) {
		if (photos != null) {
			int count = 0;
			for (Photo p : photos) {
				if (p.getPhotoType() == photoType) {
					count++;
				}
			}

			return count;
		} else {
			return 0;
		}
	}
	
	/**
	 * Clearing before dropping the reference also empties a list that was handed in through
	 * setPhotos.
	 */
	public void clearPhotos() {
		if (photos != null) {
			photos.clear();
			photos = null;
		}
	}

	public PhotoRequirement getSlot(int position) {
		return position > -1 && position < getCount() ? slots[position] : null;
	}

	public ArrayList<Photo> getPhotos() {
		return photos;
	}

	@Override
	public int getCount() {
		return slots == null ? 0 : slots.length;
	}

	@Override
	public Object getItem(int position) {
		return getSlot(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder, created once per inflated row and stored in the view tag, saves repeating
		// the findViewById calls when rows are recycled.
		ViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ViewHolder2(this);
			convertView = inflater.inflate(R.layout.slot_view1, null);
			holder.addButton = (ImageView) convertView.findViewById(R.id.addButton);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.singleContainer = (RelativeLayout) convertView.findViewById(R.id.single);
			holder.multiContainer = (RelativeLayout) convertView.findViewById(R.id.multi);
			holder.firstImage = (ImageView) convertView.findViewById(R.id.deleteImage);
			holder.firstDeleteButton = (ImageView) convertView.findViewById(R.id.deleteButton);
			holder.secondImage = (ImageView) convertView.findViewById(R.id.deleteImage2);
			holder.secondDeleteButton = (ImageView) convertView.findViewById(R.id.deleteButton2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		PhotoRequirement slot = getSlot(position);
		if(slot != null) {
			if(!slot.optional) {
				// required slots get a red " * " marker after the label
				SpannableStringBuilder ssb=new SpannableStringBuilder(slot.label+" * ");
				ssb.setSpan(highlightSpan, slot.label.length(), slot.label.length() + 3,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.title.setText(ssb);
			} else {
				holder.title.setText(slot.label);
			}
			// A new listener on each bind keeps a recycled row's add button tied to the slot it
			// now shows.
			holder.addButton.setOnClickListener(new SlotClickListener(this, slot));
			
			ArrayList<String> paths = getPathsByType(slot.photoType);
			int count = paths == null ? 0 : paths.size();
			
			if(count > 0) {
				if(count == 1) {
					String path = paths.get(0);
					// With one photo, the second image's background and tags are cleared so a
					// recycled row cannot preview or delete a stale second path.
					holder.secondImage.setBackgroundDrawable(null);
					holder.multiContainer.setVisibility(View.GONE);
					holder.singleContainer.setVisibility(View.VISIBLE);
					
					String tag = (String) holder.firstImage.getTag();
					holder.secondImage.setTag(null);
					holder.firstDeleteButton.setTag(path);
					holder.secondDeleteButton.setTag(null);
					// The path stored in the image tag skips reloading when a row is rebound to
					// the same file.
					if(tag == null || !path.equals(tag)) {
						holder.firstImage.setTag(path);
						ImageController.loadLocalImage("file://" + path, holder.firstImage);
					}
				} else {
					// Every index above 0 writes to the second image, so with more than two paths
					// (possible in the type-0 slot) the last one is shown.
					for(int i = 0; i < count; i++) {
						String path = paths.get(i);
						if(i == 0) {
							String tag = (String) holder.firstImage.getTag();
							holder.firstDeleteButton.setTag(path);
							
							if(tag == null || !path.equals(tag)) {
								holder.firstImage.setTag(path);
								ImageController.loadLocalImage("file://" + path, holder.firstImage);
							}
						} else {
							String tag = (String) holder.secondImage.getTag();
							holder.secondDeleteButton.setTag(path);
							
							if(tag == null || !path.equals(tag)) {
								holder.secondImage.setTag(path);
								ImageController.loadLocalImage("file://" + path, holder.secondImage);
							}
						}
					}
						
					holder.multiContainer.setVisibility(View.VISIBLE);
					holder.singleContainer.setVisibility(View.VISIBLE);
				}
			} else {
				// With no photos both containers are hidden, and only the image backgrounds are
				// reset here.
				holder.firstImage.setBackgroundDrawable(null);
				holder.secondImage.setBackgroundDrawable(null);
				holder.singleContainer.setVisibility(View.GONE);
				holder.multiContainer.setVisibility(View.GONE);
			}
			
			// The adapter itself handles these taps and tells them apart by view id in onClick.
			holder.firstDeleteButton.setOnClickListener(this);
			holder.secondDeleteButton.setOnClickListener(this);
			holder.firstImage.setOnClickListener(this);
			holder.secondImage.setOnClickListener(this);
		}
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		
		// Tapping a thumbnail opens a preview of the path that getView stored in its tag.
		case R.id.deleteImage:
		case R.id.deleteImage2:
			Object tag = v.getTag();
			if(tag != null) {
				String path = (String) tag;
				if(!TextUtils.isEmpty(path)) {
					listener.openImagePreview(path);
				}
			}
			break;
		// Delete buttons carry the path of the image beside them, set during the last bind.
		case R.id.deleteButton:
		case R.id.deleteButton2:
			
			tag = v.getTag();
			if(tag != null) {
				String path = (String) tag;
				if(!TextUtils.isEmpty(path)) {
					deletePhoto(path);
					// Redraws so the slot's thumbnail count and visibility follow the shorter
					// list.
					notifyDataSetChanged();
				}
			}
			break;
		}
	}
}
