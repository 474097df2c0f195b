#!/usr/bin/env python3
"""Builds, puts every app file with a compile error on the pom's exclude list, regenerates
AppRoutes.kt, and repeats until the build compiles. Usage: fixpoint.py [builddir] [--reset]"""
import os, re, subprocess, sys
os.chdir(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
bdir = sys.argv[1] if len(sys.argv) > 1 and not sys.argv[1].startswith("--") else "/tmp/build-fix"
B, E = "<!-- BEGIN OUT OF BUILD -->", "<!-- END OUT OF BUILD -->"
def read():
    pom = open("pom.xml").read()
    a, b = pom.index(B) + len(B), pom.index(E)
    return pom, set(re.findall(r"<exclude>([^<]+)</exclude>", pom[a:b]))
def write(ex):
    pom, _ = read()
    a, b = pom.index(B) + len(B), pom.index(E)
    body = "".join("\n\t\t\t\t\t\t\t\t\t\t<exclude>%s</exclude>" % e for e in sorted(ex))
    open("pom.xml", "w").write(pom[:a] + body + "\n\t\t\t\t\t\t\t\t\t\t" + pom[b:])
if "--reset" in sys.argv:
    write(set())
for it in range(40):
    subprocess.run(["python3", "tools/gen_start.py"], check=True)
    subprocess.run(["rm", "-rf", bdir + "/app-src"])
    r = subprocess.run(["mvn", "-q", "-o", "compile", "-Dbuild.dir=" + bdir], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(bdir + ".log", "w").write(out)
    bad = set(re.findall(r"app-src/((?:uni|com|io)/[^:]+\.(?:kt|java)):", out))
    stubbad = set(re.findall(r"(stubs/[^:]+\.kt):", out))
    _, ex = read()
    print("iteration", it, "errors in", len(bad), "app files,", len(stubbad), "stub files; excluded", len(ex), flush=True)
    if stubbad:
        print("stub errors:", sorted(stubbad)[:20]); break
    if r.returncode == 0:
        print("BUILD OK"); break
    if not bad:
        print(out[-3000:]); break
    bad.discard("uni/UNI0B0B4BB/AppRoutes.kt")
    if not bad:
        print("only AppRoutes.kt fails"); print(out[-3000:]); break
    write(ex | bad)
