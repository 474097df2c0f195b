#!/usr/bin/env python3
"""Writes the README's list of files out of the build: each file with the reason written beside its exclude in
the pom (twin of / fragment of / orphan), then its first compile error in a build of the whole tree (no exclude
list). Usage: tools/out_of_build.py  (from the project's root; rewrites README.md's section)."""
import os, re, subprocess
B, E = "<!-- BEGIN OUT OF BUILD -->", "<!-- END OUT OF BUILD -->"
pom = open("pom.xml").read()
ex = sorted(re.findall(r"<exclude>uni/(?:UNI0B0B4BB/)?([^<]+)\.kt</exclude><!-- (.*?) -->", pom[pom.index(B):pom.index(E)]))
open("pom-all.xml", "w").write(pom[:pom.index(B) + len(B)] + pom[pom.index(E):])
subprocess.run(["rm", "-rf", "/tmp/build-all/app-src"])
r = subprocess.run(["mvn", "-q", "-o", "compile", "-f", "pom-all.xml", "-Dbuild.dir=/tmp/build-all"], capture_output=True, text=True)
os.remove("pom-all.xml")
first = {}
for l in (r.stdout + r.stderr).splitlines():
    m = re.search(r"app-src/uni/(?:UNI0B0B4BB/)?([^:]+)\.kt: \(\d+, \d+\) (.*)", l)
    if m and m.group(1) not in first:
        msg = re.sub(r"(ERROR CLASS: )?Symbol not found for ", "", m.group(2))
        first[m.group(1)] = msg[:110].replace("|", "/")
rows = []
for f, reason in ex:
    why = first.get(f)
    rows.append("| %s | %s%s |" % (f, reason.replace("|", "/"), (" (first compile error: " + why + ")") if why else ""))
readme = open("README.md").read()
head = readme.split("<!-- OUT OF BUILD LIST -->")[0]
open("README.md", "w").write(head + "<!-- OUT OF BUILD LIST -->\n| file (.kt) | why it is out |\n|---|---|\n" + "\n".join(rows) + "\n")
print(len(rows), "files listed")
