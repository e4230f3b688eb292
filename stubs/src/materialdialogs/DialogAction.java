// Stand-in for material-dialogs' DialogAction (the app used a copy in package materialdialogs).
package materialdialogs;

/** The button of a MaterialDialog that was pressed. */
public enum DialogAction {
    POSITIVE
}
