/*
 * Keeps one lazily created instance that owns a static cached thread pool, and runs each Runnable
 * passed to execute on a pool thread. The pool is assigned only in the private constructor, so
 * execute works only after getInstance has run at least once.
 */
package com.quanovex.duodianbase.Tool.HTTP;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统一管理网络请求线程任务的单例，任务交由缓存线程池执行
 */
public class RequestThreadTool {

	private static RequestThreadTool mInstance = null;

	/**
	 * Static but filled only by the constructor, so it stays null until the first getInstance
	 * call.
	 */
	public static ExecutorService mThreadPool;  
	  
	public static RequestThreadTool getInstance() {  
	    if (mInstance == null) {  
	    	mInstance = new RequestThreadTool();  
	    }
	    return mInstance;  
	}

	//向外提供一个可以添加任务的方法  
    public void execute(Runnable r) {  
    	mThreadPool.execute(r);//交给线程池执行当前任务  
    }
    
	//仿照单例，私用化构造方法  
	private RequestThreadTool() {
		//创建缓存线程池，根据需求创建和终结线程
		mThreadPool = Executors.newCachedThreadPool();
	}
}
