/*
 * Android service that keeps lists of order upload tasks and photo upload tasks, each keyed by
 * order id and deduplicated. onCreate registers a broadcast receiver and requeues worksheets and
 * photos left unfinished. onStartCommand either queues a task for the fid extra or retries the
 * existing tasks. Tasks remove themselves through the UploadCallback methods, and onDestroy
 * releases every task and starts the service again.
 */
package com.meltelin.douhui.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.bean.WorkSheet;

import java.util.ArrayList;
import java.util.List;

public class UploadOrderService extends Service implements UploadCallback {

	private ScreenStateReceiver screenReceiver = null;
	private List<UploadOrderTask> orderTasks = new ArrayList<UploadOrderTask>();
	private List<UploadPhotoTask> photoTasks = new ArrayList<UploadPhotoTask>();
	private final LocalBinder binder = new LocalBinder(this);

	/**
	 * Registers only once; the filter includes screen, power, battery, connectivity and the
	 * once-per-minute time tick, and the receiver gets a reference to this service.
	 */
	private void registerScreenReceiver() {
		if (screenReceiver == null) {
			screenReceiver = new ScreenStateReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_BATTERY_OKAY);
			filter.addAction(Intent.ACTION_POWER_CONNECTED);
			filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(screenReceiver, filter);
		}
	}

	/**
	 * Linear scan by order id; fid must not be null, since equals is called on it.
	 */
	private boolean hasOrderTask(String fid) {
		if (orderTasks != null) {
			for (UploadOrderTask task : orderTasks) {
				if (fid.equals(task.getOrderId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * An order task whose progress has reached a positive step count is resumed, and
	 * submitWorkSheet is called on every order task whatever its progress. A photo task restarts
	 * only when its completed count reaches a positive total: completed 3 of 3 restarts it, while
	 * a total of 0 skips it.
	 */
	private synchronized void retryTasks() {
		if (orderTasks != null) {
			for (UploadOrderTask task : orderTasks) {
				if (task.getUploadProgress() >= task.getTotalSteps()
						&& task.getTotalSteps() > 0) {
					task.resumeUpload();
				}
				task.submitWorkSheet();
			}
		}
		if (photoTasks != null) {
			for (UploadPhotoTask task : photoTasks) {
				Logger.logIf("upLoadService wakeUpMaxRetryTask current :"
						+ task.getCompletedCount() + " max :"
						+ task.getTotalCount(), true);
				if (task.getCompletedCount() >= task.getTotalCount()
						&& task.getTotalCount() > 0) {
					task.startUpload();
				}
			}
		}
	}

	private boolean hasPhotoTask(String fid) {
		if (photoTasks != null) {
			for (UploadPhotoTask task : photoTasks) {
				if (fid.equals(task.getOrderId())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Calls retryPending on each order task and resumeUpload on each photo task while holding the
	 * service lock.
	 */
	final synchronized void pauseAll() {
		if (orderTasks != null) {
			for (UploadOrderTask task : orderTasks) {
				task.retryPending();
			}
		}
		if (photoTasks != null) {
			for (UploadPhotoTask task : photoTasks) {
				task.resumeUpload();
			}
		}
	}

	/**
	 * A second request for an order id already in the list is ignored; a new task is started as
	 * soon as it is added.
	 */
	private synchronized void addOrderTask(String fid) {
		if (fid != null && !hasOrderTask(fid)) {
			Logger.logIf("UploadOrderService addUpLoadTask fid :" + fid, true);
			UploadOrderTask task = new UploadOrderTask(this, fid, this);
			if (orderTasks == null) {
				orderTasks = new ArrayList<UploadOrderTask>();
			}
			orderTasks.add(task);
			task.startUpload();
		}
	}

	/**
	 * Starts the service through the application context, so the start does not depend on this
	 * instance.
	 */
	final void restartService() {
		Context appCtx = this.getApplicationContext();
		Intent intent = new Intent(appCtx, UploadOrderService.class);
		appCtx.startService(intent);
	}

	private synchronized void addPhotoTask(String fid) {
		if (fid != null && !hasPhotoTask(fid)) {
			Logger.logIf("UploadOrderService addUpLoadPhotoTask fid :" + fid,
					true);
			UploadPhotoTask task = new UploadPhotoTask(this, fid, this);
			if (photoTasks == null) {
				photoTasks = new ArrayList<UploadPhotoTask>();
			}
			photoTasks.add(task);
			task.startUpload();
		}
	}

	/**
	 * Tasks report completion here; the lock orders these removals with the other methods that
	 * touch the lists.
	 */
	@Override
	public synchronized void onTaskFinished(UploadOrderTask task) {
		orderTasks.remove(task);
	}

	@Override
	public synchronized void onTaskFinished(UploadPhotoTask task) {
		photoTasks.remove(task);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		Logger.logIf("..... UploadOrderService onCreate .....", true);
		registerScreenReceiver();
		// Order tasks are queued first, so the photo pass below skips any order id already in
		// orderTasks.
		List<WorkSheet> Sheets = WorkSheet.getOrderSheetByUplodaingOrOk();
		if (Sheets != null && Sheets.size() > 0) {
			for (WorkSheet s : Sheets) {
				Logger.logIf(
						"找到了之前没有上传完成的工单或者该工单下照片没有完成,工单Id:" + s.getFID(),
						true);
				addOrderTask(s.getFID());
			}
		}
		List<Photo> photos = Photo.getUploadingPhotoGroupByFid();
		if (photos != null) {
			for (Photo p : photos) {
				if (!hasOrderTask(p.getOrderId())) {
					Logger.logIf("找到了之前没有上传完成的工单的照片,继续上传,工单Id:"
							+ p.getOrderId(), true);
					addPhotoTask(p.getOrderId());
				} else {
					Logger.logIf("找到了之前没有上传完成的工单的照片工单Id:"
							+ p.getOrderId() + ",队列里面有了", true);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		Logger.logIf("..... UploadOrderService onDestroy .....", true);
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
			screenReceiver = null;
		}
		if (orderTasks != null) {
			for (UploadOrderTask task : orderTasks) {
				task.release(false);
			}
			orderTasks.clear();
		}
		if (photoTasks != null) {
			for (UploadPhotoTask task : photoTasks) {
				task.release(false);
			}
			photoTasks.clear();
		}
		// After every task is released and the lists are cleared, the service asks to be started
		// again.
		Intent service = new Intent(UploadOrderService.this,
				UploadOrderService.class);
		startService(service);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// An intent without a fid extra, such as the ones from restartService and onDestroy, only
		// keeps the service running; "-1" runs retryTasks, and any other value queues an order
		// task.
		String fid = intent.getStringExtra("fid");
		if (fid != null) {
			Logger.logIf("UpLoadService onStartCommand fid :" + fid, true);
			if (fid.equals("-1")) {
				retryTasks();
			} else {
				addOrderTask(fid);
			}
		}
		// If the process is killed, the system restarts the service and redelivers the last
		// intent; addOrderTask ignores a fid that is already queued.
		return Service.START_REDELIVER_INTENT;
	}

}
