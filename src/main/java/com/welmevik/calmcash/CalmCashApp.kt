/*
 * Creates the app-wide AppContainer when the process starts, then seeds default data through its
 * databaseInitializer on an IO coroutine.
 */
package com.welmevik.calmcash

import android.app.Application
import com.welmevik.calmcash.di.AppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalmCashApp : Application() {
    
    lateinit var container: AppContainer
        private set
    
    override fun onCreate() {
        super.onCreate()
        container = AppContainer(applicationContext)
        
        // Initialize default data
        initializeDefaultData()
    }
    
    private fun initializeDefaultData() {
        // This scope is not tied to any lifecycle, and onCreate returns without waiting, so
        // screens may read the database before seeding ends.
        CoroutineScope(Dispatchers.IO).launch {
            container.databaseInitializer.initializeDefaultData()
        }
    }
}
