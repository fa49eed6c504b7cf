/*
 * Shared Material3 pieces for screens reached from another screen and for the management lists.
 * ManageScaffold puts BackTopBar above a padded LazyColumn with an add button. ManageRow renders
 * each entry. NameDialog and ConfirmDeleteDialog collect a name or a deletion confirmation. None
 * of these decides when it is shown or hidden: callers own that state and close the dialogs from
 * their callbacks.
 */
package com.welmevik.calmcash.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Top bar of a screen opened from another, with a back arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackTopBar(title: String, onBackClicked: () -> Unit, actions: @Composable RowScope.() -> Unit = {}) {
    // The empty default for actions leaves just the title and the back arrow.
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBackClicked) {
                // The auto-mirrored arrow flips in right-to-left layouts. The description is what
                // accessibility services read.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        },
        actions = actions
    )
}

/**
 * The frame of the account and category managers: a back bar, an add button and the list.
 */
@Composable
fun ManageScaffold(title: String, onBackClicked: () -> Unit, onAdd: () -> Unit, content: LazyListScope.() -> Unit) {
    // The Scaffold's inner padding goes to the LazyColumn, so the first row starts below the top
    // bar.
    Scaffold(
        topBar = { BackTopBar(title, onBackClicked) },
        floatingActionButton = {
            FloatingActionButton(onClick = onAdd) { Icon(Icons.Default.Add, contentDescription = "Add") }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            // The bottom padding lets the last row scroll clear of the add button.
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 88.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = content
        )
    }
}

/**
 * A managed item with edit and delete buttons, described as "Edit <title>" and "Delete <title>".
 */
@Composable
fun ManageRow(title: String, subtitle: String?, onEdit: () -> Unit, onDelete: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        // Only start padding is set, because the icon buttons at the end bring their own touch
        // area.
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) takes the width left over, which keeps both buttons pinned to the right
            // edge however long the title is.
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.SemiBold)
                // A null subtitle leaves a single-line row.
                subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
            IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, contentDescription = "Edit $title") }
            IconButton(onClick = onDelete) {
                // The error tint marks the destructive action.
                Icon(Icons.Default.Delete, contentDescription = "Delete $title", tint = MaterialTheme.colorScheme.error)
            }
        }
    }
}

/**
 * Asks for a name; Save stays disabled while it is blank. extraContent is shown below the field.
 */
@Composable
fun NameDialog(
    title: String,
    initialName: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
    extraContent: @Composable () -> Unit = {}
) {
    // remember has no key, so initialName is read only when the dialog first enters composition.
    // Changing it while the dialog stays shown does not reset the field.
    var name by remember { mutableStateOf(initialName) }
    // Save hands over the text as typed, untrimmed, and does not close the dialog. The caller
    // trims and hides it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // singleLine keeps Enter from adding line breaks to the name.
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }, singleLine = true)
                extraContent()
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(name) }, enabled = name.isNotBlank()) { Text("Save") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}

/**
 * Both buttons only report the choice. The caller must clear its own state, even after Delete, for
 * the dialog to close.
 */
@Composable
fun ConfirmDeleteDialog(name: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside or pressing back counts as Cancel.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Delete $name?") },
        text = { Text("This cannot be undone.") },
        confirmButton = { TextButton(onClick = onConfirm) { Text("Delete", color = MaterialTheme.colorScheme.error) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}
