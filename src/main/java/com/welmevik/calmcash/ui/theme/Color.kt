package com.welmevik.calmcash.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Values are ARGB hex; the leading FF makes every color fully opaque.
 */
val CalmGreen = Color(0xFF2F8F6B)         // Primary
val CalmGreenLight = Color(0xFF4CAF80)    // Primary Container
val CalmGreenDark = Color(0xFF1E6B4F)     // Primary Dark

val WarmGray100 = Color(0xFFF9FAFB)       // App background
val WarmGray200 = Color(0xFFF3F4F6)       // Surface
val WarmGray300 = Color(0xFFE5E7EB)       // Borders
val WarmGray400 = Color(0xFF9CA3AF)
val WarmGray500 = Color(0xFF6B7280)
val WarmGray600 = Color(0xFF4B5563)
val WarmGray700 = Color(0xFF374151)       // Headings / emphasis

/**
 * Used as tertiary in both the light and dark schemes.
 */
val CalmCoral = Color(0xFFE6B566)         // Warm accent
val CalmRed = Color(0xFFDC2626)           // Error
val CalmBlue = Color(0xFF4F7CAC)          // Secondary

/**
 * Dark palette, used only by DarkColorScheme.
 */
val DarkBackground = Color(0xFF151515)    // App background
val DarkSurface = Color(0xFF1C1C1C)       // Surface
val DarkBorder = Color(0xFF2C2C2C)        // Borders

val DarkTextPrimary = Color(0xFFEAEAEA)   // Primary text
val DarkTextSecondary = Color(0xFFBDBDBD) // Secondary / muted text
