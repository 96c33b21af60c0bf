/*
 * Editor model with no members of its own; it keeps BaseEditViewModel's back and apply.
 */
package app.edit.viewmodel;

final public class TextViewModel extends BaseEditViewModel {
}
