/*
 * Sets up process-wide logging, analytics, database and dependency services when the app starts,
 * and forwards configuration changes to the app component.
 */
package com.jw.devassist.app;

import app.analytics.Analytics;
import app.analytics.FirebaseAnalyticsTracker;
import app.di.AppComponent;
import app.di.ServiceContainer;

import android.app.Application;
import android.content.res.Configuration;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.jw.base.utils.log.CrashlyticsLogDelegate;
import com.jw.base.utils.log.Logger;

import io.reactivex.plugins.RxJavaPlugins;

public class DevAssistApplication extends Application {

	private static final String TAG = DevAssistApplication.class.getSimpleName();

	private static void reportRxError(Throwable err) {
		Logger.e(TAG, "Uncaught RxJava exception", err);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// AppComponent.get relies on the component created at the end of onCreate.
		AppComponent.get().onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// RxJava errors with no handler are logged here rather than going to RxJava's default
		// handling.
		RxJavaPlugins.setErrorHandler(DevAssistApplication::reportRxError);
		// From here on, log output goes to Crashlytics and only ERROR entries pass.
		Logger.setDelegate(new CrashlyticsLogDelegate());
		Logger.setMinLevel(Logger.ERROR);

		FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
		analytics.setAnalyticsCollectionEnabled(true);
		Analytics.setSink(new FirebaseAnalyticsTracker(analytics));
		// Firebase requires this call before any other use of the database instance.
		FirebaseDatabase.getInstance().setPersistenceEnabled(true);

		// Created last, after logging, analytics and database settings are in place.
		AppComponent.create(new ServiceContainer(this));
	}
}
