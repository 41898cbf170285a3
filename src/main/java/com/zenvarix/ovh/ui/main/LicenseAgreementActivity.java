/*
 * Shows the user licence agreement as a scrollable screen with a back button. onCreate inflates
 * the layout, gets the agreement from the static getLicenseText, renders its HTML markup into a
 * TextView and wires the back icon to close the screen. getLicenseText needs only a Context to
 * look up the app name, so other code can build the same text without this activity running.
 */
package com.zenvarix.ovh.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarix.ovh.R;

/**
 * @description 用户许可协议界面
 */
public class LicenseAgreementActivity extends Activity {

    /**
     * Holds the agreement text; it is filled once in onCreate and not changed afterwards.
     */
    private TextView tvAgreement;
    /**
     * Back arrow from the layout; tapping it ends this activity.
     */
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views and
        // the setText and setOnClickListener calls fail on null.
        setContentView(R.layout.activity_license);
        tvAgreement = findViewById(R.id.tv_agreement);
        String s = getLicenseText(this);
        // Html.fromHtml turns the <br> tags in the text into line breaks; set as a plain string,
        // the tags would show up literally.
        tvAgreement.setText(Html.fromHtml(s));
        // Lets the TextView scroll its own content by dragging, so text beyond the view's height
        // can still be reached.
        tvAgreement.setMovementMethod(ScrollingMovementMethod.getInstance());
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes only this screen and returns to whichever activity started it;
                // no acceptance is stored here.
                LicenseAgreementActivity.this.finish();
            }
        });
    }

    /** The licence text; the library's LicenseFragment shows it too. */
    public static String getLicenseText(Context context) {
        // The app name is read from string resources on every call, so each mention in the
        // agreement matches the resource chosen for the device's current configuration.
        String appName = context.getString(R.string.app_name);
        // The text is HTML: <br> marks each paragraph and clause break, and the app name is
        // spliced in wherever the agreement refers to the software.
        String s = "\t\t\t\t请" + appName + "用户仔细阅读以下用户许可授权协议，" +
                "如果您不同意本协议，就不能使用" + appName + "。" +
                " 示例工作室（以下简称示例工作室）将本软件程序的最终使用许可权授予您。" +
                "但您必须向示例工作室作出以下保证：<br>" +
                "\t\t\t\t本《用户许可协议》(以下简称《 协议》)是您(个人或单一机构团体)与上述 " + appName + " 软件(以下称\"软件\"或\"软件产品\")版" +
                "权所有人示例工作室之间的法律协议。 在您使用本软件产品之前，请务必阅读此《协议》， " +
                "任何与《协议》有关的软件、电子文档等都应是按本协议的条款而授予您的，" +
                "同时本《协议》亦适用于任何有关本软件产品的后期发行和升级。 您一旦安装、使用本软件产品，即表示您同意接受本《协议》各项条款的约束。" +
                "本软件产品受著作权法及国际著作权条约和其它知识产权法及条约的保护。 本软件产品只许可使用，而不出售，不得用于商业目的的活动之中。<br>" +
                "\t\t\t\t一、软件产品保护条款<br>" +
                "\t\t\t\t\t1. 许可与限制：<br>" +
                "授权：示例工作室授权" + appName + "用户进行" + appName + "产品的安装和使用：您可安装无限制数量的本软件产品来使用<br>" +
                "限制：用户须知，除本协议明确授权的许可和权利外，示例工作室未授予用户任何其它许可和权利。比如对许可软件进行分发、复制、反向工程、反编译或反汇编。 " +
                "任何组织或个人未经示例工作室授权而利用" + appName + "软件以任何方式为公众服务并同时满足其自身特定目的而分发、复制和传播本软件产品， " +
                "均被视为侵权，示例工作室有权用法律手段进行追究。<br>" +
                "\t\t\t\t\t2. 终止： 如您未遵守本《协议》的各项条件，本《协议》自行终止。 " +
                "个别授权： 如有任何组织或个人利用本软件以任何方式为公众服务并同时满足其自身特定目的而分发、复制和传播本软件产品，均须得到版权人授权同意后方可进行，否则视为侵权。<br>" +
                "\t\t\t\t\t3. 知识产权 商业标识： 本《协议》不授予您由版权人示例工作室所拥有的商标、商号或其他体现本方商业表征的商业标识（“商业标识”）的任何权利。 " + appName + "软件产品(包括但不限于本软件产品中所含的任何图象、声音、动画、文字和程序)及本软件产品的任何附加产品的一切所有权和知识产权，均由版权人示例工作室拥有。 本《协议》不授予您使用这些内容的权利。<br>" +
                "\t\t\t\t\t4. 有限保证 无保证： 使用本软件产品涉及到Internet服务，可能会受到各个环节不稳定因素的影响，因此服务存在不可抗力、计算机病毒、黑客攻击、系统不稳定、 用户所在位置、用户关机、及其他任何技术、互联网络、通信线路原因等造成的服务中断或不能满足用户要求的风险。 用户须承担以上风险，示例工作室不承诺对因此导致用户不能搜索和下载文件、发送和接收信息等各项" + appName + "提供的服务承担任何的责任， 使用本软件产品由用户自己承担风险，在适用法律允许的最大范围内，示例工作室在任何情况下不就因使用或者不能使用本软件产品所发生的特殊的、意外的非直接或者间接的损失承担赔偿责任， 即使已实现被告知此事件发生的可能性。 造成损失无责任： 在使用本软件产品存在有来自任何他人的包括威胁性、亵渎性、令人反感的、侵害个人隐私权、版权、或者非法的内容或者行为， 或对他人权利的侵犯（包括知识产权）的匿名或者署名的信息的风险。用户须承担以上风险，示例工作室对" + appName + "服务不作任何类型的担保和承诺，不论是明确的或者隐含的， 包括所有有关信息的真实性、适用性、适于某一特定用途、所有权和非侵权的默示担保和条件，对因此导致任何因用户不正当或非法使用服务产生的直接、间接、偶然、特殊、及后续的损害，不承担任何的责任。<br>" +
                "\t\t\t\t二、用户使用须知 特别提醒用户，使用互联网必须遵守国家有关的政策和法律，如刑法、国家安全法、保密法、计算机信息系统安全保护条例，保护国家利益；保护国家安全。 对于违法或者不当使用互联网络而引起的一切责任，由用户负全部责任。<br>" +
                "\t\t\t\t\t1. 用户应规范合法地使用" + appName + "系列软件，不得使用" + appName + "发送或者传播敏感信息或者违反国家法律制度的信息；用户不得使用" + appName + "发送或者传播虚假、骚扰性、侮辱性、恐吓性、 伤害性、挑衅性、庸俗性、淫秽色情性信息；用户不得在未经示例工作室允许下进行买卖行为，拍卖行为，支付金钱及其他的类似行为；用户不得在未经示例工作室允许下使用" + appName + "软件或软件的内容进行任何商业行为。<br>" +
                "\t\t\t\t\t2. 用户使用" + appName + "软件时可能会被" + appName + "读取一些信息（比如基于网络的粗略位置、GPS位置、网络通信、手机状态、wifi状态等），这是由于" + appName + "产品本身已拥有中文、英语、 日语、法语、阿拉伯语、俄语等多国语言，以便于" + appName + "有针对性的开发个性化产品；iOS与android手机设备多样化，我们需要进行多种兼容性测试以保证" + appName + "用户能正常使用软件； 由于移动互联行业的特殊性，" + appName + "产品需要配合硬件的升级进行产品本身或者产品自身品质的升级，因此可能需要读取wifi来告知用户是否有升级产品出现， 如没有启动wifi则不提示.这样可以避免用户在不知情的情况下更新产品,造成不必要的流量损耗等等诸如此列的原因。" + appName + "承诺所读取到的任何信息，只被使用于" + appName + "软件的开发， 而不会透入给第三方（其它个人或公司），除非得到您的许可或法律或政府的强制规定。<br>" +
                "\t\t\t\t\t3. " + appName + "和大多数因特网软件一样，易受到各种安全问题的困挠，比如下载安装的其他软件或者文件中含有各种病毒，威胁到个人计算机上信息和数据的安全，进而威胁" + appName + "软件的使用等情况； 因此用户应加强个人资料保护意识，以免对个人生活或正常使用" + appName + "服务造成不必要的影响。<br>" +
                "\t\t\t\t\t4. 青少年特别是13岁以下的儿童上网与使用" + appName + "系列软件应该在其家长或监护人指导下，正确学习使用" + appName + "软件，我们鼓励未满 13 岁儿童的家长和监护人定期检查和监控他们 使用电子邮件及参加其它在线活动的情况。<br>" +
                "\t\t\t\t\t5. 用户不应散布对" + appName + "公司不利言论和诋毁" + appName + "形象的行为，情节恶劣者，" + appName + "有权上诉，并付诸法律。<br>" +
                "\t\t\t\t\t6. 用户不得利用" + appName + "进行违反国家法律的活动，如有发现，示例工作室会应公安部门的要求，全力协助调查工作。<br>" +
                "\t\t\t\t三、特别提醒用户注意，示例工作室对他人权利的侵犯（包括知识产权）不承担责任，且对任何第三方通过服务发送或在服务中包含的任何内容不承担责任。<br>" +
                "\t\t\t\t四、法律适用 本协议条款应符合中华人民共和国法律法规的规定，用户和示例工作室一致同意接受中华人民共和国法律的管辖。当本协议条款与中华人民共和国法律相抵触时， 则这些条款将完全按法律规定重新解释或重新修订，而其它条款则依旧对示例工作室及用户产生法律效力\n" +
                "\t\t\t\t五、协议条款修改 示例工作室有权在必要时对本协议内容进行追加、变更、中止、终止。且该修改以符合国家法律法规的规定，并不侵害用户的合法权益为必要前提。 示例工作室协议条款一旦发生变动，将会在重要页面上提示修改内容。用户若不同意示例工作室改动的内容，可以主动停止与" + appName + "软件的下载与使用关系； 若用户继续享用示例工作室网络服务，则示例工作室有权视为该用户已接受该协议条款的变动并原意受变动后协议条款的约束。<br>" +
                "\t\t\t\t六、协议生效  用户选择使用" + appName + "软件时，则本协议即时生效。<br>" +
                "\t\t\t\t七、示例工作室拥有对以上各项条款和内容的最终解释权。<br>" +
                "示例工作室<br>2020年2月<br>";
        // A new string is built on each call; any caller that displays it must render it as HTML,
        // as onCreate does, or the tags appear as text.
        return s;
    }
}
