package app.ui.pager

/** The pager state handed down the home screen's composition. */
typealias PagerStateHolder = app.pager.PagerConfig
