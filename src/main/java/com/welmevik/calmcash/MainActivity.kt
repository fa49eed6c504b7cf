package com.welmevik.calmcash

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.welmevik.calmcash.ui.CalmCashApp
import com.welmevik.calmcash.ui.theme.CalmCashTheme

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled before setContent so the UI is laid out edge to edge from its first frame.
        enableEdgeToEdge()
        setContent {
            CalmCashTheme {
                CalmCashApp()
            }
        }
    }
}
