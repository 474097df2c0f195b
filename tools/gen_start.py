#!/usr/bin/env python3
"""Writes the route table and the Gen...Class constants (AppRoutes.kt) for the page and component
classes that are in the build (src/main/java less the pom's exclude list)."""
import os, re, sys
args = [a for a in sys.argv[1:] if "=" not in a]
opts = dict(a.split("=", 1) for a in sys.argv[1:] if "=" in a)
root = args[0] if args else "."
src = os.path.join(root, "src/main/java/uni/UNI0B0B4BB")
pom = open(os.path.join(root, opts.get("pom", "pom.xml"))).read()
excl = set(re.findall(r"<exclude>uni/UNI0B0B4BB/([^<]+)</exclude>", pom))
routes = {}
for line in open(os.path.join(root, "../shared/gaps/routes.tsv")):
    p = line.rstrip("\n").split("\t")
    if len(p) == 3:  # "missing" rows name the class a page written later has
        routes[p[2]] = p[1]
extra = {  # pages the code never navigates to under their own name: the route their name encodes
 "GenPackageAMyProveDetailsIndex": "/packageA/my/proveDetails/index", "GenPackageCAppraiseIndex": "/packageC/appraise/index",
 "GenPackageCNewsForward": "/packageC/news/forward", "GenPackageCNewsOrderNotificationsIndex": "/packageC/news/orderNotifications/index",
 "GenPackageCNewsVisitorIndex": "/packageC/news/visitor/index", "GenPackageCPaymentApplyRefoundIndex": "/packageC/payment/applyRefound/index",
 "GenPackageCPaymentPayResultIndex": "/packageC/payment/payResult/index", "GenPagesBusinessOperateSignRecord": "/pagesBusiness/operate/signRecord",
 "GenPagesBusinessOperateUserPromotion": "/pagesBusiness/operate/userPromotion", "GenPagesBusinessPromotionIndex": "/pagesBusiness/promotion/index",
 "GenPagesNewsCommentIndex": "/pages/news/comment/index", "GenPagesNewsNotifyIndex": "/pages/news/notify/index", "GenPagesNewsNotifySettings": "/pages/news/notifySettings",
 "GenPagesTradeNewsForward": "/pagesTrade/news/forward", "GenPagesTradeNewsOrderNotificationsIndex": "/pagesTrade/news/orderNotifications/index",
 "GenPagesTradeNewsVisitorIndex": "/pagesTrade/news/visitor/index", "GenPagesTradePaymentPayResultIndex": "/pagesTrade/payment/payResult/index",
 "GenPagesUserGuideCommentsIndex": "/pagesUser/guideComments/index", "GenPagesUserMyProfileTags": "/pagesUser/my/profile/tags",
 "GenPagesUserMyProveDetailsRealNameAuth": "/pagesUser/my/proveDetails/realNameAuth", "GenPagesVideoPlayerIndex": "/pages/videoPlayer/index",
 "GenPagesUserMyProveDetailsDriver": "/pagesUser/my/proveDetails/driver"}
twins = {  # routes the code navigates to whose page only exists under the other version's name
 "/packageA/my/profile/tags": "GenPagesUserMyProfileTags", "/packageA/my/proveDetails/lottery": "GenPagesUserMyProveDetailsLottery",
 "/packageA/persionInfo/submitOrder": "GenPagesUserPersionInfoSubmitOrder", "/packageB/find/index": "GenPagesBusinessFindIndex",
 "/packageB/operate/massMessage": "GenPagesBusinessOperateMassMessage", "/packageB/operate/signRecord": "GenPagesBusinessOperateSignRecord",
 "/packageB/routeInfo/index": "GenPagesBusinessRouteInfoIndex", "/pagesUser/my/proveDetails/vip": "GenPackageAMyProveDetailsVip",
 "/pagesUser/persionInfo/index": "GenPackageAPersionInfoIndex", "/pagesUser/wallet/withdraw": "GenPackageAWalletWithdraw",
 "/packageA/my/vip/index": "GenPackageAMyProveDetailsVip", "/pages/home/index": "GenPagesIndexIndex", "/pagesUser/login/completeInfo": "GenPagesUserMyProfileIndex",
 "/packageC/news/detail": "GenPagesTradeNewsDetail", "/pagesUser/wallet/bindAccount": "GenPackageAWalletWithdraw",
 "/pages/message/index": "GenPagesNewsIndex", "/packageB/chat/index": "GenPagesTradeNewsDetail",
 "/pagesBusiness/dynamicDetail/index": "GenPagesBusinessCommendIndex", "/packageB/dynamicDetail/index": "GenPackageBCommendIndex",
 "/packageB/trendsDetails/index": "GenPackageBCommendIndex", "/pagesUser/submitOrder/index": "GenPackageASubmitOrderIndex",
 "/packageA/my/proveDetails/realNameAuth": "GenPagesUserMyProveDetailsRealNameAuth", "/packageA/my/proveDetails/guide": "GenPagesUserMyProveDetailsGuide",
 "/packageA/my/proveDetails/driver": "GenPagesUserMyProveDetailsDriver", "/packageA/my/proveDetails/merchant": "GenPackageBOperateMerchantAuth"}
tabs = ["/pages/index/index", "/pagesBusiness/find/index", "/pages/news/index", "/pages/order/index", "/pages/my/index"]  # the tab bar, in order
tab_twins = {"/packageB/index/index": "/pages/index/index", "/packageB/find/index": "/pagesBusiness/find/index",  # the other version's
             "/pages/message/index": "/pages/news/index", "/pages/home/index": "/pages/index/index"}  # tab targets: the same tab as the route they stand for
pages, comps, subs = [], [], []
for f in sorted(os.listdir(src)):
    c = f[:-3]
    if not f.startswith("Gen") or not f.endswith(".kt") or "." in c or f in excl:
        continue
    m = re.search(r"class %s\b[^{]*\b(Page|VueComponent)\b" % c, open(os.path.join(src, f)).read())
    if m:
        (pages if m.group(1) == "Page" else comps).append(c)
    else:
        m = re.search(r"class %s\s*:\s*(Gen\w+)" % c, open(os.path.join(src, f)).read())
        subs += [(c, m.group(1))] if m else []
pages += [c for c, sup in subs if sup in pages]  # a page that extends another page
def const(c, kind, ctor):
    text = open(os.path.join(src, c + ".kt")).read()
    two = re.search(r"va[rl] setup\b[^\n]*SetupContext", text)
    if kind == "page" and not re.search(r"constructor\([^)]*__renderer|class %s\([^)]*__renderer" % c, text):
        ctor = "instance"
    return ("val %sClass = CreateVueComponent(%s::class.java, fun(): VueComponentOptions {\n"
        "\treturn VueComponentOptions(type = \"%s\", name = \"\", inheritAttrs = %s.inheritAttrs, inject = %s.inject, props = %s.props, propsNeedCastKeys = %s.propsNeedCastKeys, emits = %s.emits, components = %s.components, styles = %s.styles, setup = fun(props: ComponentPublicInstance%s): Any? {\n"
        "\t\treturn %s.setup(props as %s%s)\n\t})\n}, fun(instance, renderer): %s {\n\treturn %s(%s)\n})\n") % (
        c, c, kind, c, c, c, c, c, c, c, ", ctx: SetupContext" if two else "", c, c, ", ctx" if two else "", c, c, ctor)
out = ["package uni.UNI0B0B4BB\n", "import io.dcloud.uniapp.framework.UniRoutes", "import io.dcloud.uniapp.vue.ComponentPublicInstance",
       "import io.dcloud.uniapp.vue.CreateVueComponent", "import io.dcloud.uniapp.vue.SetupContext", "import io.dcloud.uniapp.vue.VueComponentOptions\n",
       "// Generated by tools/gen_start.py from the classes in the build: one constant for each page and",
       "// component class, and the route table that registers each page under the route its name encodes.\n"]
for c in comps:
    out.append(const(c, "component", "instance"))
if "GenComponentsBaseUniIcons" in comps:
    out.append("// The uni-icons easycom component: the app's own icon component takes the same props.\nval GenUniModulesUniIconsComponentsUniIconsUniIconsClass = GenComponentsBaseUniIconsClass\n")
for c in pages:
    out.append(const(c, "page", "instance, renderer"))
out.append("fun registerRoutes() {")
table = []
for c in pages:
    r = routes.get(c) or extra.get(c)
    if r:
        table.append((r, c))
for r, c in twins.items():
    if c in pages:
        table.append((r, c))
table.sort(key=lambda rc: (tabs.index(rc[0]) if rc[0] in tabs else len(tabs), rc[0]))
for r, c in table:
    tab = ", true" if r in tabs else ", true, \"%s\"" % tab_twins[r] if r in tab_twins else ""
    out.append("\tUniRoutes.register(\"%s\", %sClass%s)" % (r, c, tab))
out.append("}\n")
open(opts.get("out", os.path.join(src, "AppRoutes.kt")), "w").write("\n".join(out))
print(len(pages), "pages,", len(comps), "components,", len(table), "routes")
