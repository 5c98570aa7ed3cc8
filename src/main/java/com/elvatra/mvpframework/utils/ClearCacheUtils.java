/*
 * Measures and deletes app cache files without recursion, walking directories breadth-first
 * through a LinkedList queue. getSize sums file lengths and reports running totals.
 * deleteDirectory removes files as it meets them, then removes directories deepest-first. The
 * cache-level helpers run each operation on the internal cache directory and then on the external
 * one. Wrapper listeners merge the two runs into one progress stream and one end event, and they
 * limit progress updates to one every 350 ms.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;

import java.io.File;
import java.util.LinkedList;

/**
 * 类描述：清理缓存工具类
 */
public class ClearCacheUtils {

	/**
	 * 统计指定文件或目录下所有文件的总大小
	 * @param dir   要统计的文件或目录
	 * @return 返回总大小
	 */
	public static long getSize(File dir, SizeListener listener) {
		// Null or missing input still fires onChange(0) and onEnd(0) before returning 0.
		long cache = 0L;
		if(dir == null||(!dir.exists())){
			if(listener != null){
				listener.onChange(cache);
				listener.onEnd(cache);
			}
			return cache;
		}

		// 缓存大小
		if(dir.isFile()){
			cache+=dir.length();
		}else{
			// 目录
			LinkedList<File> link = new LinkedList<File>();
			// listFiles returns null for an unreadable directory; that branch is then skipped and
			// counts as zero bytes.
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.isDirectory()) {
						link.add(file);
					} else {
						cache+=file.length();
						if (listener != null) {
							listener.onChange(cache);
						}
					}
				}
			}

			// The queue holds subdirectories not yet listed: each one taken from the front adds
			// its own subdirectories to the back, so the tree is walked level by level.
			while (!link.isEmpty()) {
				File file = link.removeFirst();
				files = file.listFiles();
				if (files != null) {
					for (File f : files) {
						if (f.isDirectory()) {
							link.add(f);
						} else {
							cache+=f.length();
							if (listener != null) {
								listener.onChange(cache);
							}
						}
					}
				}
			}
		}
		// A final onChange is sent because the throttled wrapper may have dropped the last running
		// total.
		if(listener != null){
			listener.onChange(cache);
			listener.onEnd(cache);
		}
		return cache;
	}

	/**
	 * Returns true when dir is null or already gone. Otherwise it returns whether dir is gone
	 * afterwards, so a file that could not be deleted makes the result false.
	 */
	public static boolean deleteDirectory(File dir, DelListener listener) {
		if (dir == null || !dir.exists()) {
			if(listener != null){
				listener.onEnd(true);
			}
			return true;
		}

		if(dir.isFile()){
			dir.delete();
		}else{

			LinkedList<File> stackDir = new LinkedList<File>();

			LinkedList<File> stackFile = new LinkedList<File>();

			stackDir.add(0, dir);
			// 先删除文件，再从最深层开始删除目录
			while (stackDir.size() > 0) {
				File dir_a = stackDir.remove(0);
				File[] cfile = dir_a.listFiles();
				if (cfile != null) {
					for (int i = 0; i < cfile.length; i++) {
						if (cfile[i].isFile()) {
							if (listener != null) {
								listener.onDel(cfile[i]);
							}
							cfile[i].delete();
						} else {
							stackDir.add(cfile[i]);
						}
					}
				}
				stackFile.add(dir_a);
			}
			// Walking stackFile backwards deletes children before their parents, because
			// File.delete fails on a directory that is not empty.
			for (int i = stackFile.size() - 1; i >= 0; i--) {
				if(listener != null){
					listener.onDel(stackFile.get(i));
				}
				stackFile.get(i).delete();
			}
		}
		if(listener != null){
			listener.onEnd(!dir.exists());
		}
		return !dir.exists();
	}

	/**
	 * 获取程序缓存大小
	 */
	public static long getCacheSize(Context context, SizeListener listener) {

		File cacheDir = context.getCacheDir();
		// The wrapper leaves onEnd empty so the caller gets a single end event, from the external
		// pass.
		long cache = getSize(cacheDir, new SizeListenerPackage(listener) {
			@Override
			public void onEnd(long size) {
			}
		});
		// 获取外部缓存

		File externalCacheDir = context.getExternalCacheDir();
		// Passing the internal total as oldSize makes the listener see combined sizes; for
		// example, 4000 internal bytes plus 1500 external give onEnd(5500).
		cache += getSize(externalCacheDir, new SizeListenerPackage(listener, cache));

		return cache;
	}

	public interface SizeListener{
		void onChange(long size);

		void onEnd(long size);
	}

	public interface DelListener{
		void onDel(File file);

		void onEnd(boolean isDel);
	}

	/**
	 * 清理缓存
	 */
	public static boolean deleteCacheDirectory(Context context, DelListener listener) {
		// 内部缓存
		File cacheDir = context.getCacheDir();
		// onEnd is suppressed here, and the result is passed on so the external pass can report
		// the combined outcome.
		boolean cache = deleteDirectory(cacheDir, new DelListenerPackage(listener) {
			@Override
			public void onEnd(boolean isDel) {
			}
		});
		// 外部缓存

		File externalCacheDir = context.getExternalCacheDir();
		// getExternalCacheDir can return null, which deleteDirectory treats as already deleted
		// (true).
		boolean externalCache = deleteDirectory(externalCacheDir, new DelListenerPackage(listener, cache));

		return cache && externalCache;
	}

	/**
	 * Adds oldSize to every size it forwards and forwards onEnd every time.
	 */
	public static class SizeListenerPackage implements SizeListener{
		private long oldSize;
		private long time;
		private SizeListener listener;

		public SizeListenerPackage(SizeListener listener) {
			this(listener, 0);
		}

		public SizeListenerPackage(SizeListener listener, long oldSize) {
			this.listener = listener;
			this.oldSize = oldSize;
		}

		@Override
		public void onChange(long size) {
			// time starts at 0, so the first update always passes; after that, updates arriving
			// within 350 ms of the last forwarded one are dropped.
			if(listener != null && System.currentTimeMillis()-time > 350){
				time = System.currentTimeMillis();
				listener.onChange(oldSize+size);
			}
		}

		@Override
		public void onEnd(long size) {
			if(listener != null){
				listener.onEnd(oldSize+size);
			}
		}
	}

	/**
	 * Throttles onDel in the same way and reports success on onEnd only if both the earlier and
	 * the current pass succeeded.
	 */
	public static class DelListenerPackage implements DelListener{
		private boolean oldIsDel = true;
		private long time;
		private DelListener listener;

		public DelListenerPackage(DelListener listener) {
			this(listener,true);
		}

		public DelListenerPackage(DelListener listener, boolean oldIsDel) {
			this.listener = listener;
			this.oldIsDel = oldIsDel;
		}

		@Override
		public void onDel(File file) {
			if(listener != null && System.currentTimeMillis()-time > 350){
				time = System.currentTimeMillis();
				listener.onDel(file);
			}
		}

		@Override
		public void onEnd(boolean isDel) {
			if(listener != null){
				listener.onEnd(oldIsDel && isDel);
			}
		}
	}

}
