/*
 * Binds the invite fragment layout: an IMFrameLayout root with twenty-five required children. They
 * cover a header bar with its title, icon and title layout, card and list containers, a filter
 * component, a filter container, layout and list, a tips line, an auth block with card and plain
 * titles and subtitles, opLimitView, searchResume and transpaarent. Both inflate overloads inflate
 * the resource detached and pass it to bind. bind fetches every child by ID in the same order as
 * the field declarations and builds the binding only when all are present. The first missing ID
 * ends the chain with a NullPointerException naming that field, so a layout edit that drops or
 * renames an ID fails at bind time and not at the first later use.
 */
package com.dortefen.bangjob.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMListView;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.IMView;
import com.dortefen.bangbang.uicomponents.filtercomponent.IMExFilterComponent;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.operations.view.OpLimitedTOView;

public final class JobInviteFragmentLayoutBinding implements ViewBinding {
    /**
     * Each public field is assigned once, in the constructor, and is final, so callers can keep
     * references to these views for as long as they keep the binding.
     */
    @NonNull
    public final IMRelativeLayout headbar;
    @NonNull
    public final IMTextView headerTitle;
    @NonNull
    public final IMImageView headerTitleIcon;
    @NonNull
    public final IMLinearLayout headerTitleLayout;
    @NonNull
    public final IMImageView inviteChangeCard;
    @NonNull
    public final IMImageView inviteCompanyQualification;
    /**
     * inviteFilter is typed as IMExFilterComponent, so the element with the invite_filter ID must
     * be that class or a subclass, or the cast in bind throws.
     */
    @NonNull
    public final IMExFilterComponent inviteFilter;
    @NonNull
    public final IMFrameLayout inviteFragmentCardContainer;
    @NonNull
    public final IMFrameLayout inviteFragmentListContainer;
    /**
     * inviteList is typed as an IMFrameLayout, so only container methods are available on it
     * through this binding.
     */
    @NonNull
    public final IMFrameLayout inviteList;
    @NonNull
    public final IMLinearLayout inviteTipsLayout;
    @NonNull
    public final IMTextView inviteTipsText;
    @NonNull
    public final IMRelativeLayout jobFilterContainer;
    @NonNull
    public final IMLinearLayout jobFilterLayout;
    /**
     * jobFilterList is the only field typed as a list widget, an IMListView.
     */
    @NonNull
    public final IMListView jobFilterList;
    @NonNull
    public final IMLinearLayout jobInviteAuthCardContainer;
    /**
     * The only field of plain View type; bind fetches it without a cast, so any widget with that
     * ID is accepted.
     */
    @NonNull
    public final View jobInviteAuthCardDefaultView;
    @NonNull
    public final IMTextView jobInviteAuthCardSubtitle;
    @NonNull
    public final IMTextView jobInviteAuthCardTitle;
    @NonNull
    public final IMLinearLayout jobInviteAuthContainer;
    @NonNull
    public final IMTextView jobInviteAuthSubtitle;
    @NonNull
    public final IMTextView jobInviteAuthTitle;
    /**
     * opLimitView's class comes from the bangjob operations view package rather than the
     * uicomponents package, and the cast in bind ties this binding to that class.
     */
    @NonNull
    public final OpLimitedTOView opLimitView;
    @NonNull
    public final IMImageView searchResume;
    /**
     * The field, its R.id name and its failure message all use the spelling transpaarent, so a
     * rename has to change all three together.
     */
    @NonNull
    public final IMView transpaarent;
    /**
     * The root is private and reachable only through getRoot, typed as IMFrameLayout rather than
     * plain View.
     */
    @NonNull
    private final IMFrameLayout rootView;

    /**
     * Twenty-six parameters: the root first, then the children in the same order bind looks them
     * up; only bind calls this private constructor.
     */
    private JobInviteFragmentLayoutBinding(@NonNull IMFrameLayout rootView, @NonNull IMRelativeLayout headbar, @NonNull IMTextView headerTitle, @NonNull IMImageView headerTitleIcon, @NonNull IMLinearLayout headerTitleLayout, @NonNull IMImageView inviteChangeCard, @NonNull IMImageView inviteCompanyQualification, @NonNull IMExFilterComponent inviteFilter, @NonNull IMFrameLayout inviteFragmentCardContainer, @NonNull IMFrameLayout inviteFragmentListContainer, @NonNull IMFrameLayout inviteList, @NonNull IMLinearLayout inviteTipsLayout, @NonNull IMTextView inviteTipsText, @NonNull IMRelativeLayout jobFilterContainer, @NonNull IMLinearLayout jobFilterLayout, @NonNull IMListView jobFilterList, @NonNull IMLinearLayout jobInviteAuthCardContainer, @NonNull View jobInviteAuthCardDefaultView, @NonNull IMTextView jobInviteAuthCardSubtitle, @NonNull IMTextView jobInviteAuthCardTitle, @NonNull IMLinearLayout jobInviteAuthContainer, @NonNull IMTextView jobInviteAuthSubtitle, @NonNull IMTextView jobInviteAuthTitle, @NonNull OpLimitedTOView opLimitView, @NonNull IMImageView searchResume, @NonNull IMView transpaarent) {
        this.rootView = rootView;
        this.headbar = headbar;
        this.headerTitle = headerTitle;
        this.headerTitleIcon = headerTitleIcon;
        this.headerTitleLayout = headerTitleLayout;
        this.inviteChangeCard = inviteChangeCard;
        this.inviteCompanyQualification = inviteCompanyQualification;
        this.inviteFilter = inviteFilter;
        this.inviteFragmentCardContainer = inviteFragmentCardContainer;
        this.inviteFragmentListContainer = inviteFragmentListContainer;
        this.inviteList = inviteList;
        this.inviteTipsLayout = inviteTipsLayout;
        this.inviteTipsText = inviteTipsText;
        this.jobFilterContainer = jobFilterContainer;
        this.jobFilterLayout = jobFilterLayout;
        this.jobFilterList = jobFilterList;
        this.jobInviteAuthCardContainer = jobInviteAuthCardContainer;
        this.jobInviteAuthCardDefaultView = jobInviteAuthCardDefaultView;
        this.jobInviteAuthCardSubtitle = jobInviteAuthCardSubtitle;
        this.jobInviteAuthCardTitle = jobInviteAuthCardTitle;
        this.jobInviteAuthContainer = jobInviteAuthContainer;
        this.jobInviteAuthSubtitle = jobInviteAuthSubtitle;
        this.jobInviteAuthTitle = jobInviteAuthTitle;
        this.opLimitView = opLimitView;
        this.searchResume = searchResume;
        this.transpaarent = transpaarent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public IMFrameLayout getRoot() {
        // Returns the same view that was passed to bind, already cast to IMFrameLayout.
        return this.rootView;
    }

    @NonNull
    public static JobInviteFragmentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience overload with a null parent and z false, so the result has no parent and no
        // parent-derived layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static JobInviteFragmentLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here; with true, inflate would return the parent instead of
        // the inflated root, and bind would search the wrong view.
        View view = layoutInflater.inflate(R.layout.job_invite_fragment_layout, viewGroup, false);
        // With z true the caller has to pass a non-null viewGroup, since addView is called on it
        // directly.
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static JobInviteFragmentLayoutBinding bind(@NonNull View view) {
        // str collects the field name of the first child not found; the success path returns
        // before it is ever read.
        String str;
        // Twenty-five nested lookups run in field order, and each level is entered only when the
        // previous child was found.
        IMRelativeLayout headbar = (IMRelativeLayout) view.findViewById(R.id.headbar);
        if (headbar != null) {
            IMTextView headerTitle = (IMTextView) view.findViewById(R.id.header_title);
            if (headerTitle != null) {
                IMImageView headerTitleIcon = (IMImageView) view.findViewById(R.id.header_title_icon);
                if (headerTitleIcon != null) {
                    IMLinearLayout headerTitleLayout = (IMLinearLayout) view.findViewById(R.id.header_title_layout);
                    if (headerTitleLayout != null) {
                        IMImageView inviteChangeCard = (IMImageView) view.findViewById(R.id.invite_change_card);
                        if (inviteChangeCard != null) {
                            IMImageView inviteCompanyQualification = (IMImageView) view.findViewById(R.id.invite_company_qualification);
                            if (inviteCompanyQualification != null) {
                                // The filter component is checked before the card and list
                                // containers, so a layout missing all three reports only
                                // inviteFilter.
                                IMExFilterComponent inviteFilter = (IMExFilterComponent) view.findViewById(R.id.invite_filter);
                                if (inviteFilter != null) {
                                    IMFrameLayout inviteFragmentCardContainer = (IMFrameLayout) view.findViewById(R.id.invite_fragment_card_container);
                                    if (inviteFragmentCardContainer != null) {
                                        IMFrameLayout inviteFragmentListContainer = (IMFrameLayout) view.findViewById(R.id.invite_fragment_list_container);
                                        if (inviteFragmentListContainer != null) {
                                            IMFrameLayout inviteList = (IMFrameLayout) view.findViewById(R.id.invite_list);
                                            if (inviteList != null) {
                                                IMLinearLayout inviteTipsLayout = (IMLinearLayout) view.findViewById(R.id.invite_tips_layout);
                                                if (inviteTipsLayout != null) {
                                                    IMTextView inviteTipsText = (IMTextView) view.findViewById(R.id.invite_tips_text);
                                                    if (inviteTipsText != null) {
                                                        IMRelativeLayout jobFilterContainer = (IMRelativeLayout) view.findViewById(R.id.job_filter_container);
                                                        if (jobFilterContainer != null) {
                                                            IMLinearLayout jobFilterLayout = (IMLinearLayout) view.findViewById(R.id.job_filter_layout);
                                                            if (jobFilterLayout != null) {
                                                                IMListView jobFilterList = (IMListView) view.findViewById(R.id.job_filter_list);
                                                                if (jobFilterList != null) {
                                                                    IMLinearLayout jobInviteAuthCardContainer = (IMLinearLayout) view.findViewById(R.id.job_invite_auth_card_container);
                                                                    if (jobInviteAuthCardContainer != null) {
                                                                        // The one lookup without a cast, because the field
                                                                        // is a plain View.
                                                                        View jobInviteAuthCardDefaultView = view.findViewById(R.id.job_invite_auth_card_default_view);
                                                                        if (jobInviteAuthCardDefaultView != null) {
                                                                            IMTextView jobInviteAuthCardSubtitle = (IMTextView) view.findViewById(R.id.job_invite_auth_card_subtitle);
                                                                            if (jobInviteAuthCardSubtitle != null) {
                                                                                IMTextView jobInviteAuthCardTitle = (IMTextView) view.findViewById(R.id.job_invite_auth_card_title);
                                                                                if (jobInviteAuthCardTitle != null) {
                                                                                    IMLinearLayout jobInviteAuthContainer = (IMLinearLayout) view.findViewById(R.id.job_invite_auth_container);
                                                                                    if (jobInviteAuthContainer != null) {
                                                                                        IMTextView jobInviteAuthSubtitle = (IMTextView) view.findViewById(R.id.job_invite_auth_subtitle);
                                                                                        if (jobInviteAuthSubtitle != null) {
                                                                                            IMTextView jobInviteAuthTitle = (IMTextView) view.findViewById(R.id.job_invite_auth_title);
                                                                                            if (jobInviteAuthTitle != null) {
                                                                                                // As with every cast lookup here, a view with this
                                                                                                // ID but of another class throws ClassCastException
                                                                                                // before the null check, so the NullPointerException
                                                                                                // below covers only absent IDs.
                                                                                                OpLimitedTOView opLimitView = (OpLimitedTOView) view.findViewById(R.id.op_limit_view);
                                                                                                if (opLimitView != null) {
                                                                                                    IMImageView searchResume = (IMImageView) view.findViewById(R.id.search_resume);
                                                                                                    if (searchResume != null) {
                                                                                                        IMView transpaarent = (IMView) view.findViewById(R.id.transpaarent);
                                                                                                        if (transpaarent != null) {
                                                                                                            // All twenty-five lookups succeeded; the root cast
                                                                                                            // still requires the layout's top element to be an
                                                                                                            // IMFrameLayout.
                                                                                                            return new JobInviteFragmentLayoutBinding((IMFrameLayout) view, headbar, headerTitle, headerTitleIcon, headerTitleLayout, inviteChangeCard, inviteCompanyQualification, inviteFilter, inviteFragmentCardContainer, inviteFragmentListContainer, inviteList, inviteTipsLayout, inviteTipsText, jobFilterContainer, jobFilterLayout, jobFilterList, jobInviteAuthCardContainer, jobInviteAuthCardDefaultView, jobInviteAuthCardSubtitle, jobInviteAuthCardTitle, jobInviteAuthContainer, jobInviteAuthSubtitle, jobInviteAuthTitle, opLimitView, searchResume, transpaarent);
                                                                                                        }
                                                                                                        // The else branches unwind from innermost to
                                                                                                        // outermost, each naming the child whose lookup
                                                                                                        // failed at that depth.
                                                                                                        str = "transpaarent";
                                                                                                    } else {
                                                                                                        str = "searchResume";
                                                                                                    }
                                                                                                } else {
                                                                                                    str = "opLimitView";
                                                                                                }
                                                                                            } else {
                                                                                                str = "jobInviteAuthTitle";
                                                                                            }
                                                                                        } else {
                                                                                            str = "jobInviteAuthSubtitle";
                                                                                        }
                                                                                    } else {
                                                                                        str = "jobInviteAuthContainer";
                                                                                    }
                                                                                } else {
                                                                                    str = "jobInviteAuthCardTitle";
                                                                                }
                                                                            } else {
                                                                                str = "jobInviteAuthCardSubtitle";
                                                                            }
                                                                        } else {
                                                                            str = "jobInviteAuthCardDefaultView";
                                                                        }
                                                                    } else {
                                                                        str = "jobInviteAuthCardContainer";
                                                                    }
                                                                } else {
                                                                    str = "jobFilterList";
                                                                }
                                                            } else {
                                                                str = "jobFilterLayout";
                                                            }
                                                        } else {
                                                            // For example, if headbar through inviteTipsText all
                                                            // exist but job_filter_container is absent, the
                                                            // chain stops at this depth, jobFilterLayout and
                                                            // every later child are never searched, and the
                                                            // message ends with jobFilterContainer.
                                                            str = "jobFilterContainer";
                                                        }
                                                    } else {
                                                        str = "inviteTipsText";
                                                    }
                                                } else {
                                                    str = "inviteTipsLayout";
                                                }
                                            } else {
                                                str = "inviteList";
                                            }
                                        } else {
                                            str = "inviteFragmentListContainer";
                                        }
                                    } else {
                                        str = "inviteFragmentCardContainer";
                                    }
                                } else {
                                    str = "inviteFilter";
                                }
                            } else {
                                str = "inviteCompanyQualification";
                            }
                        } else {
                            str = "inviteChangeCard";
                        }
                    } else {
                        str = "headerTitleLayout";
                    }
                } else {
                    str = "headerTitleIcon";
                }
            } else {
                str = "headerTitle";
            }
        } else {
            // Outermost case: when headbar is absent, no other child is searched at all.
            str = "headbar";
        }
        // Exactly one name is reported per failure, for example Missing required view with ID:
        // headbar.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }
}
