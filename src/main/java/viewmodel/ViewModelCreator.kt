/*
 * A ViewModel factory that can also be called as a function from a class to a model.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

interface ViewModelCreator<VM : ViewModel> : ViewModelProvider.Factory, (Class<VM>) -> VM
