package com.welmevik.calmcash.presentation.addtransaction

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welmevik.calmcash.domain.model.Account
import com.welmevik.calmcash.domain.model.Category
import com.welmevik.calmcash.domain.model.TransactionType
import com.welmevik.calmcash.presentation.components.BackTopBar
import com.welmevik.calmcash.presentation.components.formatDate
import com.welmevik.calmcash.presentation.components.label
import java.util.Calendar
import java.util.TimeZone

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddTransactionScreen(viewModel: AddTransactionViewModel, onBackClicked: () -> Unit) {
    val accounts = viewModel.accounts.collectAsState()
    val categories = viewModel.categories.collectAsState()
    // Tab i is TransactionType.entries[i]: Expense, Income, Transfer.
    val tabs = remember { TransactionType.entries.map { it.label() } }
    val selectedTab = remember { mutableIntStateOf(0) }
    val transactionType = TransactionType.entries[selectedTab.intValue]
    val amount = remember { mutableStateOf("") }
    val selectedAccount = remember { mutableStateOf<Account?>(null) }
    val selectedToAccount = remember { mutableStateOf<Account?>(null) }
    val selectedCategory = remember { mutableStateOf<Category?>(null) }
    val categoryDropdownExpanded = remember { mutableStateOf(false) }
    val note = remember { mutableStateOf("") }
    val selectedDate = remember { mutableStateOf(System.currentTimeMillis()) }

    val accountItem = remember { AccountItem(accounts, selectedAccount) }
    val fromAccountItem = remember { FromAccountItem(accounts, selectedAccount) }
    val toAccountItem = remember { ToAccountItem(selectedAccount, accounts, selectedToAccount) }
    val saveItem = SaveTransactionItem(
        transactionType, viewModel, onBackClicked, amount, selectedAccount, selectedToAccount,
        note, selectedDate, selectedCategory
    )

    Scaffold(
        topBar = { BackTopBar("Add Transaction", onBackClicked) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            item { TabSelectorItem(selectedTab, tabs) }
            item { AmountFieldItem(amount) }
            if (transactionType == TransactionType.TRANSFER) {
                item { with(fromAccountItem) { invoke() } }
                item { with(toAccountItem) { invoke() } }
            } else {
                item { with(accountItem) { invoke() } }
                item { CategoryItem(categories, categoryDropdownExpanded, selectedCategory) }
            }
            item {
                SectionLabel("Note")
                Spacer(Modifier.height(8.dp))
                OutlinedTextField(
                    value = note.value,
                    onValueChange = { note.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = { Text("Add a note") },
                    singleLine = true
                )
            }
            item { DateField(selectedDate) }
            item { saveItem(this) }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DateField(selectedDate: MutableState<Long>) {
    var showPicker by remember { mutableStateOf(false) }
    SectionLabel("Date")
    Spacer(Modifier.height(8.dp))
    OutlinedButton(onClick = { showPicker = true }, modifier = Modifier.fillMaxWidth()) {
        Icon(Icons.Default.CalendarMonth, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(formatDate(selectedDate.value))
    }
    if (showPicker) {
        // DatePicker counts whole days in UTC: shift the local date there and back again.
        val offset = TimeZone.getDefault().getOffset(selectedDate.value)
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = selectedDate.value + offset)
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(onClick = {
                    pickerState.selectedDateMillis?.let { selectedDate.value = keepTimeOfDay(it) }
                    showPicker = false
                }) { Text("OK") }
            },
            dismissButton = { TextButton(onClick = { showPicker = false }) { Text("Cancel") } }
        ) {
            DatePicker(state = pickerState)
        }
    }
}

/**
 * The picked UTC day at the current local time of day.
 */
private fun keepTimeOfDay(utcDayMillis: Long): Long {
    val day = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcDayMillis }
    return Calendar.getInstance().apply {
        set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
    }.timeInMillis
}
