package edu.fendatix.monashmobile.presentation.main.news.postdetail

import android.view.View
import app.binding.ScrollableListBinding

object ViewBinder : Function1<View, ScrollableListBinding> by ScrollableListBinding::bind
