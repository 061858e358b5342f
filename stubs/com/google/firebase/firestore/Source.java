package com.google.firebase.firestore;

/** Stand-in for Firestore's Source. The in-memory store is server and cache at once: every source reads it. */
public enum Source { DEFAULT, SERVER, CACHE }
