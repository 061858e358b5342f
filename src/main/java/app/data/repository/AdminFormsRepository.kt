/*
 * Supplies the list of student administration form links. fetchAll reads one Firestore document
 * and converts its entries to FormLink values. It falls back to the built-in forms list when the
 * read fails, when the document yields nothing, or when every entry fails conversion. The
 * suspending fetchAll bridges the Firestore Task callbacks to a coroutine. The success listener
 * and FormsFailureCallback are the two paths that resume it, and both use the same lazily built
 * forms property. The Context passed in is used only inside that lazy initializer, so it is read
 * on the first access of forms.
 */
package app.data.repository

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.firestore.Source
import edu.fendatix.monashmobile.R
import edu.fendatix.monashmobile.domain.common.model.Link
import app.firebase.FirebaseInstances
import forms.FormLink
import java.net.URI
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import edu.fendatix.monashmobile.domain.common.launchtarget.LaunchTargetResolver
import logging.AppLogger
import app.event.FSAdminFormLinks as AdminFormLinks
import repository.ItemListSource

/**
 * Implements ItemListSource by overriding fetchAll below; apart from what the forms initializer
 * captures, the class keeps no state of its own.
 */
class AdminFormsRepository(
    context: Context
) : ItemListSource {
    /**
     * Fallback forms, used when Firebase fails or returns no forms
     */
    val forms by lazy {
        // Built once, on the first read of forms, from string resources of the captured Context,
        // so labels and descriptions follow the locale in effect at that moment and stay fixed
        // afterwards. The default lazy mode is synchronized, so concurrent first reads still build
        // a single list. Each entry pairs a URI with the same URI resolved by LaunchTargetResolver
        // as an INTERNAL link, so a change to one URI must be made in both places. Ids run 1 to 13
        // in list order.
        listOf(
            FormLink(
                description = context.resources.getString(R.string.course_advice_description),
                form = Link(
                    URI("https://forms.university.example/course-advice"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/course-advice"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.course_advice_label)
                ),
                id = 1
            ),
            FormLink(
                description = context.resources.getString(R.string.special_consideration_description),
                form = Link(
                    URI("https://forms.university.example/special-consideration"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/special-consideration"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.special_consideration_label)
                ),
                id = 2
            ),
            FormLink(
                description = context.resources.getString(R.string.covid_19_self_reporting_description),
                form = Link(
                    URI("https://forms.university.example/covid19-self-reporting"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/covid19-self-reporting"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.covid_19_self_reporting_label)
                ),
                id = 3
            ),
            FormLink(
                description = context.resources.getString(R.string.special_circumstance_description),
                form = Link(
                    URI("https://forms.university.example/special-circumstances"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/special-circumstances"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.special_circumstance_label)
                ),
                id = 4
            ),
            FormLink(
                description = context.resources.getString(R.string.overload_description),
                form = Link(
                    URI("https://forms.university.example/overload"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/overload"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.overload_label)
                ),
                id = 5
            ),
            FormLink(
                description = context.resources.getString(R.string.complaints_description),
                form = Link(
                    URI("https://forms.university.example/complaints"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/complaints"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.complaints_label)
                ),
                id = 6
            ),
            FormLink(
                description = context.resources.getString(R.string.change_residency_description),
                form = Link(
                    URI("https://forms.university.example/change-of-residency"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/change-of-residency"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.change_residency_label)
                ),
                id = 7
            ),
            FormLink(
                description = context.resources.getString(R.string.release_letter_description),
                form = Link(
                    URI("https://forms.university.example/release-letters"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/release-letters"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.release_letter_label)
                ),
                id = 8
            ),
            FormLink(
                description = context.resources.getString(R.string.underload_description),
                form = Link(
                    URI("https://forms.university.example/underload"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/underload"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.underload_label)
                ),
                id = 9
            ),
            FormLink(
                description = context.resources.getString(R.string.intermission_description),
                form = Link(
                    URI("https://forms.university.example/intermission"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/intermission"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.intermission_label)
                ),
                id = 10
            ),
            FormLink(
                description = context.resources.getString(R.string.course_discontinuation_description),
                form = Link(
                    URI("https://forms.university.example/discontinuation"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/discontinuation"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.course_discontinuation_label)
                ),
                id = 11
            ),
            FormLink(
                description = context.resources.getString(R.string.register_covid_vaccination_status_description),
                form = Link(
                    URI("https://forms.university.example/vaccinate"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/vaccinate"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.register_covid_vaccination_status_label)
                ),
                id = 12
            ),
            FormLink(
                description = context.resources.getString(R.string.change_personal_details_description),
                form = Link(
                    URI("https://forms.university.example/personal-details"),
                    Link.LinkType.INTERNAL,
                    LaunchTargetResolver.resolve(URI("https://forms.university.example/personal-details"), Link.LinkType.INTERNAL),
                    context.resources.getString(R.string.change_personal_details_label)
                ),
                id = 13
            ),
        )
    }

    override suspend fun fetchAll(): List<FormLink> =
        suspendCancellableCoroutine { cont ->
            FirebaseInstances.studentAdminFormsDoc.get(Source.DEFAULT)
                .addOnSuccessListener {
                    // The safe calls collapse to null on a missing document or a null forms field,
                    // and takeIf turns an empty mapped list into null, so the elvis operator sends
                    // every empty case to forms.
                    cont.resume(
                        it.toObject(AdminFormLinks::class.java)
                            ?.forms
                            ?.mapNotNull { link ->
                                link.toDomainOrNull()
                            }?.takeIf { it.isNotEmpty() } ?: forms
                    )
                }
                .addOnFailureListener(FormsFailureCallback(cont))
        }

    /**
     * Declared inner so that onFailure can read the enclosing repository's forms; it holds the
     * continuation that fetchAll is suspended on.
     */
    inner class FormsFailureCallback(
        val cont: CancellableContinuation<List<FormLink>>
    ) : OnFailureListener {
        override fun onFailure(e: Exception) {
            AppLogger.error(e, "Failed to get admin forms from Firebase")
            // Resumes with the fallback instead of an exception, so a failed read reaches callers
            // of fetchAll as the 13 built-in forms. A Task calls either its success or its failure
            // listeners, so the continuation is resumed only once.
            cont.resume(forms)
        }
    }
}
