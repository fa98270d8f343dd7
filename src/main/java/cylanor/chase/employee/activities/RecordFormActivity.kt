/*
 * Builds its whole form in code. Each declared field becomes a text input kept by key, then one
 * submit button with id btnAdd is added, all inside a ScrollView with id root. Subclasses supply
 * the title, fields and submit call, may prefill inputs with setValue after super.onCreate, and
 * can reach the form and button through those ids. On tap, the trimmed value of every input goes
 * to submit; the call runs on an IO thread and its result returns on the main thread.
 */
package cylanor.chase.employee.activities

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import cylanor.chase.employee.R
import cylanor.chase.employee.models.BaseResponse
import cylanor.chase.employee.utils.SnackBarUtils
import cylanor.chase.employee.widgets.MyDatePicker
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A plain form: one field per [Field], a submit button that checks the required fields (an empty
 * one shows "Enter <hint>") and posts the values through [submit]; on success it shows the
 * backend's message and closes.
 */
abstract class RecordFormActivity : BaseActivity() {

    /** A date field opens a date picker instead of the keyboard. */
    class Field(val key: String, val hint: String, val required: Boolean = true,
                val inputType: Int = InputType.TYPE_CLASS_TEXT, val date: Boolean = false)

    /**
     * Protected so subclasses can add their own calls; cleared in onDestroy.
     */
    protected val disposable = CompositeDisposable()
    private lateinit var root: View
    /**
     * Maps key to input in field order; setValue and onSubmit look inputs up here. Two fields with
     * the same key would both appear on screen, but only the last would be kept here.
     */
    private val inputs = LinkedHashMap<String, TextInputEditText>()

    abstract val screenTitle: String
    abstract val fields: List<Field>
    /**
     * Read once in onCreate when the button is built; subclasses may override it with a getter.
     */
    open val submitLabel = "Submit"
    abstract fun submit(values: Map<String, String>): Observable<BaseResponse>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = screenTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        // Padding is in pixels.
        form.setPadding(32, 32, 32, 32)
        for (field in fields) {
            val input = TextInputEditText(this)
            input.hint = field.hint
            input.inputType = field.inputType
            if (field.date) {
                // Not focusable so a tap opens the picker instead of the keyboard; the picked date
                // string is written straight into the input.
                input.isFocusable = false
                input.setOnClickListener {
                    val picker = MyDatePicker()
                    picker.setDatePickerResultListener(object : MyDatePicker.DatePickerResultListener {
                        override fun onDateSelected(date: String) = input.setText(date)
                    })
                    picker.show(supportFragmentManager, "DATE_PICKER")
                }
            }
            inputs[field.key] = input
            form.addView(input)
        }
        val button = Button(this)
        // A fixed id so subclasses can find this button after super.onCreate.
        button.id = R.id.btnAdd
        button.text = submitLabel
        button.setOnClickListener { onSubmit() }
        form.addView(button)
        // The ScrollView gets id root so snackbars and subclasses can reach it; its only child is
        // the form.
        root = ScrollView(this).apply { id = R.id.root; addView(form) }
        setContentView(root)
    }

    /** Fills a field, e.g. with the record being edited. */
    protected fun setValue(key: String, value: String?) {
        // Unknown keys are ignored; it only works after onCreate has built the inputs.
        inputs[key]?.setText(value)
    }

    private fun onSubmit() {
        // Values are trimmed, so spaces alone count as empty; optional fields are still sent,
        // possibly as empty strings.
        val values = inputs.mapValues { it.value.text.toString().trim() }
        // Only the first missing required field is reported, e.g. with both dates empty on the
        // leave form the message is "Enter From Date".
        fields.firstOrNull { it.required && values[it.key].isNullOrEmpty() }?.let {
            SnackBarUtils.show(root, "Enter ${it.hint}")
            return
        }
        // submit is called here, on the main thread, to build the Observable; subscribeOn moves
        // only the work done on subscription to an IO thread.
        disposable.add(submit(values)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if ("1" == response.success) {
                    // Any other success value keeps the screen open and shows the backend's
                    // message.
                    Toast.makeText(this, response.message, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    SnackBarUtils.show(root, response.message)
                }
            }, { e ->
                SnackBarUtils.show(root, e)
            }))
    }

    override fun onDestroy() {
        // Drops a pending submit so its result cannot toast or finish after the screen is
        // destroyed.
        disposable.clear()
        super.onDestroy()
    }
}
