#!/usr/bin/env python3
"""Recomputes which files under src/main/java are in the build, and writes the exclude list of
maven-compiler-plugin in pom.xml for all the others.

Usage, from the project's root:  python3 tools/grow-build.py

It runs `mvn generate-sources` (AAR classes, R.java from res/) and asks Maven for the compile class
path, then compiles every file together with javac (same class path, the generated R and stubs/
always in, -implicit:none and no -sourcepath), drops every file that has an error and compiles again,
until a round has no error. What is left is the build; every dropped file is excluded. Files that
never go in: the pieces named A.2.java (a public class in a file of another name) and
com/quanorix/ems/R$id.java (a hand copy of R.id; the R that aapt generates is built instead).
"""
import os
import re
import subprocess
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
ALWAYS_OUT = {"com/quanorix/ems/R$id.java"}
BEGIN = "<!-- BEGIN generated excludes"
END = "<!-- END generated excludes -->"
ERROR = re.compile(r"^(/[^:]+\.java):\d+: error:")


def java_files(folder):
    found = []
    for top, _, names in os.walk(folder):
        found += [os.path.join(top, n) for n in names if n.endswith(".java")]
    return sorted(found)


def class_path():
    out = os.path.join(ROOT, "target", "classpath.txt")
    subprocess.run(["mvn", "-B", "-q", "generate-sources", "dependency:build-classpath",
                    "-Dmdep.outputFile=" + out, "-DincludeScope=compile"], cwd=ROOT, check=True)
    jars = open(out).read().strip().split(os.pathsep)
    aar_jars = os.path.join(ROOT, "target", "aar-jars")
    jars += [os.path.join(aar_jars, n) for n in sorted(os.listdir(aar_jars))]
    return os.pathsep.join(j for j in jars if j)


def compile_round(cp, files, out_dir):
    with tempfile.NamedTemporaryFile("w", suffix=".args", delete=False) as args:
        args.write("\n".join('"%s"' % f for f in files))
    try:
        run = subprocess.run(["javac", "--release", "17", "-proc:none", "-implicit:none", "-nowarn",
                              "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-J-Xmx6g",
                              "-cp", cp, "-d", out_dir, "@" + args.name],
                             capture_output=True, text=True)
    finally:
        os.unlink(args.name)
    bad = {m.group(1) for m in map(ERROR.match, run.stderr.splitlines()) if m}
    if run.returncode and not bad:
        sys.exit("javac failed without a file error:\n" + run.stderr[-3000:])
    return bad, run.stderr


def main():
    cp = class_path()
    fixed = java_files(os.path.join(ROOT, "target", "generated-sources", "r"))
    fixed += java_files(os.path.join(ROOT, "stubs"))
    candidates = [f for f in java_files(SRC)
                  if os.path.relpath(f, SRC) not in ALWAYS_OUT and not f.endswith(".2.java")]
    inside = set(candidates)
    round_no = 0
    with tempfile.TemporaryDirectory() as out_dir:
        while True:
            round_no += 1
            bad, log = compile_round(cp, fixed + sorted(inside), out_dir)
            broken_fixed = [f for f in bad if f not in inside]
            if broken_fixed:
                print(log[-5000:])
                sys.exit("errors in generated R or stubs/: " + ", ".join(broken_fixed))
            print("round %d: %d files, %d with errors" % (round_no, len(inside), len(bad)), flush=True)
            if not bad:
                break
            inside -= bad
    excluded = sorted(os.path.relpath(f, SRC) for f in java_files(SRC) if f not in inside)
    pom_path = os.path.join(ROOT, "pom.xml")
    pom = open(pom_path).read()
    start = pom.index(BEGIN)
    start = pom.index("\n", start) + 1
    stop = pom.index(END)
    indent = pom[pom.rindex("\n", 0, stop) + 1:stop]
    lines = "".join("%s<exclude>%s</exclude>\n" % (indent, e) for e in excluded)
    open(pom_path, "w").write(pom[:start] + lines + pom[pom.rindex("\n", 0, stop) + 1:])
    print("in the build: %d files; excluded: %d (pom.xml)" % (len(inside), len(excluded)))


if __name__ == "__main__":
    main()
