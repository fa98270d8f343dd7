/*
 * Top-level shortcuts for reading a boolean resource and for showing a long snackbar or a short
 * toast.
 */
package cylanor.chase.employee.utils

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.BoolRes
import com.google.android.material.snackbar.Snackbar

fun getBool(context: Context, @BoolRes id: Int): Boolean = context.resources.getBoolean(id)

fun snackBar(view: View, message: String) = Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()

fun toast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
