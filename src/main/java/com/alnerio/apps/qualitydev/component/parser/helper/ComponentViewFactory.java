/*
 * Turns JSON component descriptions into view objects. Each string's integer type field picks a
 * model class, fastjson maps the whole string onto that model, and the matching view class is
 * constructed with the factory's activity. createViews and createViewsSafely hold the same
 * type-to-class table in two separate switches. The first has no error handling of its own and
 * stops with null at a preview entry; the second logs and skips strings whose type cannot be read.
 * createViewsFromModels serializes models back to JSON and reuses createViewsSafely, and
 * matchesPattern is a standalone whole-string regex check.
 */
package com.alnerio.apps.qualitydev.component.parser.helper;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentAvatar;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentAward;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentBanner;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentBannerImage;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentCheck;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentCredit;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentDate;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentExtendSelect;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentGrid;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentImage;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentInput;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentItem;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentLabel;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentLayout;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMark;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMultilayer;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentNotice;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPassport;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPersonSelect;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPhone;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentRadioGroup;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentRadioItem;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentSelect;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentSubjoin;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentTopic;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentTribeSelect;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentUploadImage;
import com.alnerio.apps.qualitydev.component.parser.ui.AwardView;
import com.alnerio.apps.qualitydev.component.parser.ui.AvatarComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.BannerImageView;
import com.alnerio.apps.qualitydev.component.parser.ui.BannerView;
import com.alnerio.apps.qualitydev.component.parser.ui.CheckView;
import com.alnerio.apps.qualitydev.component.parser.ui.CreditComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.DateComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicCheckItem;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicRadioGroup;
import com.alnerio.apps.qualitydev.component.parser.ui.DynamicSelect;
import com.alnerio.apps.qualitydev.component.parser.ui.ExtendSelectComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.GridComponentView;
import com.alnerio.apps.qualitydev.component.parser.ui.ImageComponentView;
import com.alnerio.apps.qualitydev.component.parser.ui.InputComponentView;
import com.alnerio.apps.qualitydev.component.parser.ui.ItemComponentView;
import com.alnerio.apps.qualitydev.component.parser.ui.LabelComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.LayoutComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.MarkComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.MultilayerComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.NoticeComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.PassportComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.PersonSelectComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.PhoneComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.SubjoinComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.TopicComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.TribeSelectComponent;
import com.alnerio.apps.qualitydev.component.parser.ui.UploadImageComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComponentViewFactory
{
    /**
     * Activity handed to every view constructor; the constructor sets it, and all views this
     * factory builds share it.
     */
    public BaseActivity activity;
    /**
     * No case matches 0. An element with type 0, or with no type key at all (fastjson's
     * getIntValue yields 0 for a missing key), goes to default and is dropped.
     */
    public static final int TYPE_UNKNOWN = 0;
    /**
     * Codes 1 to 5 are matched in both switches below. The JSON must carry the number itself, so
     * changing a value drops every element that still carries the old one.
     */
    public static final int TYPE_LAYOUT = 1;
    public static final int TYPE_CHECK = 2;
    public static final int TYPE_RADIO_GROUP = 3;
    public static final int TYPE_ITEM = 4;
    public static final int TYPE_GRID = 5;

    /**
     * Codes 50 to 54; no constant covers 55 to 58, so elements with those types fall to default.
     */
    public static final int TYPE_INPUT = 50;
    public static final int TYPE_SELECT = 51;
    public static final int TYPE_MARK = 52;
    public static final int TYPE_DATE = 53;
    public static final int TYPE_UPLOAD_IMAGE = 54;

    /**
     * Codes 80 to 85, with no constant for 84, which therefore falls to default like any other
     * unlisted value.
     */
    public static final int TYPE_NOTICE = 80;
    public static final int TYPE_BANNER = 81;
    public static final int TYPE_IMAGE = 82;
    public static final int TYPE_LABEL = 83;
    public static final int TYPE_BANNER_IMAGE = 85;

    /**
     * Codes 86 and 87 each build a selection view from its own model class.
     */
    public static final int TYPE_TRIBE_SELECT = 86;
    public static final int TYPE_PERSON_SELECT = 87;

    public static final int TYPE_AWARD = 88;
    public static final int TYPE_CREDIT = 89;

    /**
     * These codes, 59 to 62 and 90, are declared apart from their numeric neighbours; only the
     * values matter to the switches, not the order of declaration.
     */
    public static final int TYPE_MULTILAYER = 59;
    public static final int TYPE_PASSPORT = 60;
    public static final int TYPE_PHONE = 61;
    public static final int TYPE_AVATAR = 62;
    public static final int TYPE_SUBJOIN = 90;


    public static final int TYPE_TOPIC = 91;
    public static final int TYPE_EXTEND_SELECT = 92;

    /**
     * 8888 lies far outside the other ranges; an element must carry exactly this number to be
     * built as a DynamicCheckItem.
     */
    public static final int TYPE_RADIO_ITEM = 8888;

    /**
     * The factory holds no state besides the activity, so a fresh instance per call behaves the
     * same as a reused one.
     */
    public ComponentViewFactory(BaseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 根据json创建组件；遇到preview为true的组件时返回null
     */
    public List<Component> createViews(List<String> components, boolean rd)
    {
        // Builds one view per recognized element, in input order. No exception is caught here, so
        // a string that is not valid JSON, or whose fields do not fit the model class, throws out
        // of the method.
        List<Component> views = new ArrayList<>();
        for (String json : components)
        {
            // A missing type key reads as 0 and ends in default. The string is parsed into a
            // generic object here and again on the next line, then once more into the typed model
            // inside the case.
            int type = JSON.parseObject(json).getIntValue("type");
            // The preview check runs before the switch, so a preview element is never built.
            // Returning from inside the loop drops every view made for earlier elements and never
            // looks at later ones, and a missing preview key reads as false. Callers must handle
            // the null result.
            if(JSON.parseObject(json).getBooleanValue("preview")){
                return null;
            }
            // Case order does not affect dispatch. Each case parses the same full string into its
            // own model class and wraps it in one view class, so a given type code always yields
            // the same view class.
            switch (type)
            {
                case TYPE_LAYOUT:
                    ComponentLayout componentLayout = JSON.parseObject(json, ComponentLayout.class);
                    LayoutComponent layoutComponent = new LayoutComponent(activity, componentLayout);
                    views.add(layoutComponent);
                    break;
                // TYPE_CHECK here is 2, while RestrictionFactory's TYPE_CHECK is 1; the two tables
                // are separate code spaces, and a component with type 1 is built as a layout.
                case TYPE_CHECK:
                    ComponentCheck componentCheck = JSON.parseObject(json, ComponentCheck.class);
                    CheckView checkView = new CheckView(activity, componentCheck);
                    views.add(checkView);
                    break;
                // A radio item is built as a DynamicCheckItem from a ComponentRadioItem model;
                // each such string becomes its own entry in the returned list.
                case TYPE_RADIO_ITEM:
                    ComponentRadioItem componentRadioItem = JSON.parseObject(json, ComponentRadioItem.class);
                    DynamicCheckItem dynamicRadioItem = new DynamicCheckItem(activity, componentRadioItem);
                    views.add(dynamicRadioItem);
                    break;
                case TYPE_RADIO_GROUP:
                    ComponentRadioGroup componentRadioGroup = JSON.parseObject(json, ComponentRadioGroup.class);
                    DynamicRadioGroup dynamicRadioGroup = new DynamicRadioGroup(activity, componentRadioGroup);
                    views.add(dynamicRadioGroup);
                    break;
                case TYPE_ITEM:
                    ComponentItem componentItem = JSON.parseObject(json, ComponentItem.class);
                    ItemComponentView itemView = new ItemComponentView(activity, componentItem);
                    views.add(itemView);
                    break;
                case TYPE_GRID:
                    ComponentGrid componentGrid = JSON.parseObject(json, ComponentGrid.class);
                    GridComponentView gridView = new GridComponentView(activity, componentGrid);
                    views.add(gridView);
                    break;
                // The cases for codes 50 to 54 share the parse-then-wrap shape: the view
                // constructor receives only the activity and the parsed model.
                case TYPE_INPUT:
                    ComponentInput componentInput = JSON.parseObject(json, ComponentInput.class);
                    InputComponentView inputView = new InputComponentView(activity, componentInput);
                    views.add(inputView);
                    break;
                case TYPE_SELECT:
                    ComponentSelect componentSelect = JSON.parseObject(json, ComponentSelect.class);
                    DynamicSelect dynamicSelect = new DynamicSelect(activity, componentSelect);
                    views.add(dynamicSelect);
                    break;

                case TYPE_MARK:
                    ComponentMark componentMark = JSON.parseObject(json, ComponentMark.class);
                    MarkComponent markView = new MarkComponent(activity, componentMark);
                    views.add(markView);
                    break;

                case TYPE_DATE:
                    ComponentDate componentDate = JSON.parseObject(json, ComponentDate.class);
                    DateComponent dateComponent = new DateComponent(activity, componentDate);
                    views.add(dateComponent);
                    break;
                case TYPE_UPLOAD_IMAGE:
                    ComponentUploadImage componentUploadImage = JSON.parseObject(json, ComponentUploadImage.class);
                    UploadImageComponent uploadImageComponent = new UploadImageComponent(activity, componentUploadImage);
                    views.add(uploadImageComponent);
                    break;

                // As with every case, fastjson's bean mapping ignores JSON fields the model class
                // does not declare, so extra keys in the string do no harm.
                case TYPE_MULTILAYER:
                    ComponentMultilayer componentMultilayer = JSON.parseObject(json, ComponentMultilayer.class);
                    MultilayerComponent multilayerComponent = new MultilayerComponent(activity, componentMultilayer);
                    views.add(multilayerComponent);
                    break;

                case TYPE_PASSPORT:
                    ComponentPassport componentPassport = JSON.parseObject(json, ComponentPassport.class);
                    PassportComponent passportComponent = new PassportComponent(activity, componentPassport);
                    views.add(passportComponent);
                    break;

                case TYPE_PHONE:
                    ComponentPhone componentPhone = JSON.parseObject(json, ComponentPhone.class);
                    PhoneComponent phoneComponent = new PhoneComponent(activity, componentPhone);
                    views.add(phoneComponent);
                    break;

                /*************************** 非监控组件 *************************/
                case TYPE_NOTICE:
                    // From here the cases cover codes 80 to 92 and 62, handled exactly like those
                    // above.
                    ComponentNotice componentNotice = JSON.parseObject(json, ComponentNotice.class);
                    NoticeComponent noticeComponent = new NoticeComponent(activity, componentNotice);
                    views.add(noticeComponent);
                    break;
                case TYPE_BANNER:
                    ComponentBanner componentBanner = JSON.parseObject(json, ComponentBanner.class);
                    BannerView bannerView = new BannerView(activity, componentBanner);
                    views.add(bannerView);
                    break;
                case TYPE_IMAGE:
                    ComponentImage componentImage = JSON.parseObject(json, ComponentImage.class);
                    ImageComponentView imageView = new ImageComponentView(activity, componentImage);
                    views.add(imageView);
                    break;
                case TYPE_LABEL:
                    ComponentLabel componentLabel = JSON.parseObject(json, ComponentLabel.class);
                    LabelComponent labelComponent = new LabelComponent(activity, componentLabel);
                    views.add(labelComponent);
                    break;
                case TYPE_BANNER_IMAGE:
                    ComponentBannerImage bannerImage = JSON.parseObject(json, ComponentBannerImage.class);
                    BannerImageView bannerImageView = new BannerImageView(activity, bannerImage);
                    views.add(bannerImageView);
                    break;
                case TYPE_TRIBE_SELECT:
                    ComponentTribeSelect tribeSelect = JSON.parseObject(json, ComponentTribeSelect.class);
                    TribeSelectComponent tribeSelectComponent = new TribeSelectComponent(activity, tribeSelect);
                    views.add(tribeSelectComponent);
                    break;
                case TYPE_PERSON_SELECT:
                    ComponentPersonSelect personSelect = JSON.parseObject(json, ComponentPersonSelect.class);
                    PersonSelectComponent personSelectComponent = new PersonSelectComponent(activity, personSelect);
                    views.add(personSelectComponent);
                    break;
                case TYPE_AWARD:
                    ComponentAward award = JSON.parseObject(json, ComponentAward.class);
                    AwardView awardView = new AwardView(activity, award);
                    views.add(awardView);
                    break;
                case TYPE_CREDIT:
                    ComponentCredit credit = JSON.parseObject(json, ComponentCredit.class);
                    CreditComponent creditComponent = new CreditComponent(activity, credit);
                    views.add(creditComponent);
                    break;

                // TYPE_AVATAR is 62 but is listed among the 80s and 90s; its position in the
                // switch has no effect.
                case TYPE_AVATAR:
                    ComponentAvatar componentAvatar = JSON.parseObject(json, ComponentAvatar.class);
                    AvatarComponent avatarComponent = new AvatarComponent(activity, componentAvatar);
                    views.add(avatarComponent);
                    break;
                case TYPE_SUBJOIN:
                    ComponentSubjoin componentSubjoin = JSON.parseObject(json, ComponentSubjoin.class);
                    SubjoinComponent subjoinComponent = new SubjoinComponent(activity, componentSubjoin);
                    views.add(subjoinComponent);
                    break;
                case TYPE_TOPIC:
                    ComponentTopic componentTopic = JSON.parseObject(json, ComponentTopic.class);
                    TopicComponent topicComponent = new TopicComponent(activity, componentTopic);
                    views.add(topicComponent);
                    break;
                // Highest recognized code apart from 8888; any larger value other than 8888 falls
                // to default.
                case TYPE_EXTEND_SELECT:
                    ComponentExtendSelect extendSelect = JSON.parseObject(json, ComponentExtendSelect.class);
                    ExtendSelectComponent extendSelectComponent = new ExtendSelectComponent(activity, extendSelect);
                    views.add(extendSelectComponent);
                    break;
                // Unknown codes are skipped without a log, so the result can be shorter than the
                // input and its indices stop matching input positions.
                default:
                    // DO NOTHING HERE
                    break;

            }
        }
        // Reached only when no element had preview set; an empty input gives an empty list.
        return views;
    }

    /**
     * 将组件转化为视图
     */
    public List<Component> createViewsFromModels(List<BaseComponent> components)
    {
        // A null list gives null rather than an empty list; an empty list gives an empty result.
        if (components == null) return null;
        List<String> models = new ArrayList<>();
        for (BaseComponent component : components)
        {
            // Each model is turned back into JSON so that its serialized type field drives the
            // same switch as raw JSON; a model whose type has no case is dropped.
            models.add(JSON.toJSONString(component));
        }
        // Going through createViewsSafely means preview flags on these models are not checked, and
        // unreadable entries are logged and skipped.
        return createViewsSafely(models);
    }


    /**
     * 根据json创建对应的组件
     */
    @SuppressWarnings("unchecked")
    public List<Component> createViewsSafely(List<String> components)
    {
        // Same mapping as createViews, but with no preview check and a try around the type lookup;
        // it never returns null, only a list that may be empty.
        List<Component> views = new ArrayList<>();
        for (String json : components)
        {
            int type;
            try
            {
                // Only this lookup is inside the try, so a string that cannot be read as a JSON
                // object is logged and skipped, and the loop moves on to the next element.
                type = JSON.parseObject(json).getIntValue("type");
            } catch (Exception e)
            {
                // Both the stack trace and the offending string are logged so the bad element can
                // be found; it is left out of the result.
                e.printStackTrace();
                LoggerChannels.PARSER.error("出错结构:" + json);
                continue;
            }

            // This switch must mirror the one in createViews case for case.
            // ComponentManager.inflateViews uses this method, so a type added only to createViews
            // never appears on those pages.
            switch (type)
            {
                case TYPE_LAYOUT:
                    ComponentLayout componentLayout = JSON.parseObject(json, ComponentLayout.class);
                    LayoutComponent layoutComponent = new LayoutComponent(activity, componentLayout);
                    views.add(layoutComponent);
                    break;
                case TYPE_CHECK:
                    ComponentCheck componentCheck = JSON.parseObject(json, ComponentCheck.class);
                    CheckView checkView = new CheckView(activity, componentCheck);
                    views.add(checkView);
                    break;
                // Radio items are built here too, so a list of bare radio items yields one
                // DynamicCheckItem per string.
                case TYPE_RADIO_ITEM:
                    ComponentRadioItem componentRadioItem = JSON.parseObject(json, ComponentRadioItem.class);
                    DynamicCheckItem dynamicRadioItem = new DynamicCheckItem(activity, componentRadioItem);
                    views.add(dynamicRadioItem);
                    break;
                case TYPE_RADIO_GROUP:
                    ComponentRadioGroup componentRadioGroup = JSON.parseObject(json, ComponentRadioGroup.class);
                    DynamicRadioGroup dynamicRadioGroup = new DynamicRadioGroup(activity, componentRadioGroup);
                    views.add(dynamicRadioGroup);
                    break;
                case TYPE_ITEM:
                    ComponentItem componentItem = JSON.parseObject(json, ComponentItem.class);
                    ItemComponentView itemView = new ItemComponentView(activity, componentItem);
                    views.add(itemView);
                    break;
                case TYPE_GRID:
                    ComponentGrid componentGrid = JSON.parseObject(json, ComponentGrid.class);
                    GridComponentView gridView = new GridComponentView(activity, componentGrid);
                    views.add(gridView);
                    break;
                case TYPE_INPUT:
                    ComponentInput componentInput = JSON.parseObject(json, ComponentInput.class);
                    InputComponentView inputView = new InputComponentView(activity, componentInput);
                    views.add(inputView);
                    break;
                case TYPE_SELECT:
                    ComponentSelect componentSelect = JSON.parseObject(json, ComponentSelect.class);
                    DynamicSelect dynamicSelect = new DynamicSelect(activity, componentSelect);
                    views.add(dynamicSelect);
                    break;

                case TYPE_MARK:
                    ComponentMark componentMark = JSON.parseObject(json, ComponentMark.class);
                    MarkComponent markView = new MarkComponent(activity, componentMark);
                    views.add(markView);
                    break;

                case TYPE_DATE:
                    ComponentDate componentDate = JSON.parseObject(json, ComponentDate.class);
                    DateComponent dateComponent = new DateComponent(activity, componentDate);
                    views.add(dateComponent);
                    break;
                case TYPE_UPLOAD_IMAGE:
                    ComponentUploadImage componentUploadImage = JSON.parseObject(json, ComponentUploadImage.class);
                    UploadImageComponent uploadImageComponent = new UploadImageComponent(activity, componentUploadImage);
                    views.add(uploadImageComponent);
                    break;

                case TYPE_MULTILAYER:
                    ComponentMultilayer componentMultilayer = JSON.parseObject(json, ComponentMultilayer.class);
                    MultilayerComponent multilayerComponent = new MultilayerComponent(activity, componentMultilayer);
                    views.add(multilayerComponent);
                    break;

                case TYPE_PASSPORT:
                    ComponentPassport componentPassport = JSON.parseObject(json, ComponentPassport.class);
                    PassportComponent passportComponent = new PassportComponent(activity, componentPassport);
                    views.add(passportComponent);
                    break;

                case TYPE_PHONE:
                    ComponentPhone componentPhone = JSON.parseObject(json, ComponentPhone.class);
                    PhoneComponent phoneComponent = new PhoneComponent(activity, componentPhone);
                    views.add(phoneComponent);
                    break;
                /*************************** 非监控组件 *************************/
                case TYPE_NOTICE:
                    // Codes from 80 on are handled the same way as in createViews.
                    ComponentNotice componentNotice = JSON.parseObject(json, ComponentNotice.class);
                    NoticeComponent noticeComponent = new NoticeComponent(activity, componentNotice);
                    views.add(noticeComponent);
                    break;
                case TYPE_BANNER:
                    ComponentBanner componentBanner = JSON.parseObject(json, ComponentBanner.class);
                    BannerView bannerView = new BannerView(activity, componentBanner);
                    views.add(bannerView);
                    break;
                case TYPE_IMAGE:
                    ComponentImage componentImage = JSON.parseObject(json, ComponentImage.class);
                    ImageComponentView imageView = new ImageComponentView(activity, componentImage);
                    views.add(imageView);
                    break;
                case TYPE_LABEL:
                    ComponentLabel componentLabel = JSON.parseObject(json, ComponentLabel.class);
                    LabelComponent labelComponent = new LabelComponent(activity, componentLabel);
                    views.add(labelComponent);
                    break;
                case TYPE_BANNER_IMAGE:
                    ComponentBannerImage bannerImage = JSON.parseObject(json, ComponentBannerImage.class);
                    BannerImageView bannerImageView = new BannerImageView(activity, bannerImage);
                    views.add(bannerImageView);
                    break;
                case TYPE_TRIBE_SELECT:
                    ComponentTribeSelect tribeSelect = JSON.parseObject(json, ComponentTribeSelect.class);
                    TribeSelectComponent tribeSelectComponent = new TribeSelectComponent(activity, tribeSelect);
                    views.add(tribeSelectComponent);
                    break;
                case TYPE_PERSON_SELECT:
                    ComponentPersonSelect personSelect = JSON.parseObject(json, ComponentPersonSelect.class);
                    PersonSelectComponent personSelectComponent = new PersonSelectComponent(activity, personSelect);
                    views.add(personSelectComponent);
                    break;
                case TYPE_AWARD:
                    ComponentAward award = JSON.parseObject(json, ComponentAward.class);
                    AwardView awardView = new AwardView(activity, award);
                    views.add(awardView);
                    break;
                case TYPE_CREDIT:
                    ComponentCredit credit = JSON.parseObject(json, ComponentCredit.class);
                    CreditComponent creditComponent = new CreditComponent(activity, credit);
                    views.add(creditComponent);
                    break;

                case TYPE_AVATAR:
                    ComponentAvatar componentAvatar = JSON.parseObject(json, ComponentAvatar.class);
                    AvatarComponent avatarComponent = new AvatarComponent(activity, componentAvatar);
                    views.add(avatarComponent);
                    break;
                case TYPE_SUBJOIN:
                    ComponentSubjoin componentSubjoin = JSON.parseObject(json, ComponentSubjoin.class);
                    SubjoinComponent subjoinComponent = new SubjoinComponent(activity, componentSubjoin);
                    views.add(subjoinComponent);
                    break;
                case TYPE_TOPIC:
                    ComponentTopic componentTopic = JSON.parseObject(json, ComponentTopic.class);
                    TopicComponent topicComponent = new TopicComponent(activity, componentTopic);
                    views.add(topicComponent);
                    break;
                case TYPE_EXTEND_SELECT:
                    ComponentExtendSelect extendSelect = JSON.parseObject(json, ComponentExtendSelect.class);
                    ExtendSelectComponent extendSelectComponent = new ExtendSelectComponent(activity, extendSelect);
                    views.add(extendSelectComponent);
                    break;
                // As in createViews, unknown codes are dropped without a log, unlike unreadable
                // strings, which are logged above.
                default:
                    // DO NOTHING HERE
                    break;

            }
        }
        // Views are in input order, minus any skipped elements.
        return views;
    }


    /**
     * 检查正则表达式是否匹配
     *
     * @param regex       正则表达式
     * @param inputString 输入的字符串
     */
    public static boolean matchesPattern(String regex, String inputString)
    {
        // 如果正则表达式为空则直接返回匹配成功
        if (regex == null || "".equals(regex))
        {
            // An unset pattern accepts any input, including null, without compiling anything.
            return true;
        }
        // Starts false so that any exception below leaves the result as a non-match.
        boolean isMatch = false;
        try
        {
            // The pattern is compiled on every call, not cached.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(inputString);
            // matches() requires the whole string to fit: with regex \d{3}, input 123 gives true,
            // but 1234 or a123 give false.
            isMatch = matcher.matches();
        } catch (Exception e)
        {
        }
        // False for an invalid pattern, which throws PatternSyntaxException, or for a null input,
        // which makes matcher throw; both exceptions are swallowed above.
        return isMatch;
    }
}
