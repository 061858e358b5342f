package app.firebase

import a6.q_2
import analytics.internal.k2_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

// The first commit's FirebaseInstances members whose bodies are the SDKs' getInstance() as R8 inlined them
// (component lookups over obfuscated Firebase internals), set aside; the built FirebaseInstances (src/main/java)
// calls FirebaseFunctions.getInstance(region), FirebaseFirestore.getInstance() with its settings, FirebaseInstallations.
object FirebaseInstances {

    val functions: com.google.firebase.functions.a_2 by lazy {
        val component = g9.d_2.d().b(ya.f_2::class.java)
        q_2.j(component, "Functions component does not exist.")
        synchronized(component) {
            var instance = component.a["australia-southeast1"] as com.google.firebase.functions.a_2?
            val app = component.d
            app.a()
            val projectId = app.c.g
            if (instance == null) {
                instance = com.google.firebase.functions.a_2(component.b, projectId, component.c)
                component.a["australia-southeast1"] = instance
            }
            instance
        }
    }

    val firestore: FirebaseFirestore by  lazy {
        val component = g9.d_2.d().b(com.google.firebase.firestore.d_2::class.java)
        k2_2.c(component, "Firestore component is not present.")
        val database = synchronized(component) {
            var instance = component.a["(default)"] as FirebaseFirestore?
            if (instance == null) {
                instance = FirebaseFirestore.d(component.c, component.b, component.d, component.e, component, component.f)
                component.a["(default)"] = instance
            }
            instance
        }

        val builder = com.google.firebase.firestore.c_2.a_2()
        builder.c = true
        val settings = builder.a()
        // Settings can only be applied before the instance has been started
        synchronized(database.b) {
            if (database.i != null && database.h != settings) {
                throw IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed. You can only call setFirestoreSettings() before calling any other methods on a FirebaseFirestore object.")
            }
            database.h = settings
        }
        database
    }

    val dbComponent: db.d_2 by lazy {
        g9.d_2.d().b(db.e_2::class.java) as db.d_2
    }
}
