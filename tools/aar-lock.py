#!/usr/bin/env python3
"""aar-lock.py - compute the androidx (AAR) dependency closure the way Gradle would
(highest requested version wins, POM <dependencyManagement> treated as constraints,
KMP root artifacts redirected to their -android variant) and write it, flat and
non-transitive, into deps/main/pom.xml and deps/test/pom.xml between the markers
<!-- LOCK:BEGIN --> and <!-- LOCK:END -->.

Why: Maven cannot resolve androidx POMs itself (hard version ranges like [1.9.1]
conflict, and KMP POMs reference AAR-only artifacts without <type>aar</type>).

Usage: tools/aar-lock.py [aar-roots.txt]      (POMs are downloaded with mvn)
Only the network client used is mvn; this script just reads POM files.
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET
from collections import defaultdict

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
CRAWL = ("androidx.", "io.coil-kt", "com.google.accompanist")            # groups whose POMs we walk ourselves
# metadata-only Kotlin artifacts that androidx POMs still mention (Gradle drops them)
SKIP = {("org.jetbrains.kotlin", "kotlin-stdlib-common")}

def vkey(v):
    out = []
    for t in re.findall(r"\d+|[A-Za-z]+", v):
        if t.isdigit(): out.append((3, int(t), ""))
        else:
            q = {"dev": 0, "alpha": 1, "beta": 1.5, "rc": 2}.get(t.lower(), 1.8)
            out.append((0, q, t.lower()))
    return out + [(2, 0, "")]          # release > qualifier, but < extra number

def vmax(vs): return max(vs, key=vkey)

def clean(v):
    v = v.strip()
    if v[:1] in "[(":
        parts = [p for p in v.strip("[]()").split(",") if p.strip()]
        v = parts[0].strip()
    return v

def pom_path(g, a, v):
    return os.path.join(REPO, *g.split("."), a, v, f"{a}-{v}.pom")

def fetch(coords):
    """download POMs in one mvn run (non-transitive)"""
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        f"</exclusion></exclusions></dependency>" for g, a, v in sorted(coords))
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    f'<groupId>x</groupId><artifactId>fetch</artifactId><version>1</version><dependencies>{deps}</dependencies></project>')
        cmd = ["mvn", "-q", "-B", "-Dstyle.color=never", "-f", os.path.join(d, "pom.xml"),
               "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve"]
        if "M2_REPO" in os.environ: cmd.insert(1, "-Dmaven.repo.local=" + REPO)
        r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if r.returncode: sys.exit(r.stdout)

_cache = {}
def load(g, a, v):
    key = (g, a, v)
    if key in _cache: return _cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p): return None
    t = ET.parse(p).getroot()
    props = {"project.version": v, "project.groupId": g}
    pe = t.find(NS + "properties")
    if pe is not None:
        for e in pe: props[e.tag.replace(NS, "")] = (e.text or "").strip()
    sub = lambda s: re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), (s or "").strip())
    def deps(parent):
        out = []
        if parent is None: return out
        for d in parent.findall(NS + "dependency"):
            f = lambda n: sub(d.findtext(NS + n))
            if f("scope") in ("test", "provided", "system", "import") or f("optional") == "true": continue
            if not f("version"): continue
            out.append((f("groupId"), f("artifactId"), clean(f("version")), f("type") or None))
        return out
    pkg = (t.findtext(NS + "packaging") or "jar").strip()
    r = {"packaging": pkg,
         "deps": deps(t.find(NS + "dependencies")),
         "dm": deps(t.find(NS + "dependencyManagement/" + NS + "dependencies"))}
    # KMP "root" publication: only metadata/stub, real code in <a>-android / <a>-jvm
    r["root"] = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, _, _ in r["deps"])
    _cache[key] = r
    return r

def crawled(g): return g.startswith(CRAWL)

BOMS = []                          # "bom" lines: their <dependencyManagement> = Gradle platform() constraints

def closure(roots, sel):
    """one pass: walk with current selections; returns (visited, requests, constraints, missing, types)"""
    req, cons, types = defaultdict(set), defaultdict(set), {}
    seen, missing, stack = set(), set(), list(roots)
    for g, a, v in BOMS:
        bom = load(g, a, v)
        if bom is None: missing.add((g, a, v)); continue
        for dg, da, dv, _ in bom["dm"]: cons[(dg, da)].add(dv)
    while stack:
        g, a, v, t = stack.pop()
        if (g, a) in SKIP: continue
        req[(g, a)].add(v)
        if t: types[(g, a)] = t
        if (g, a) in seen: continue
        seen.add((g, a))
        if not crawled(g): continue
        V = sel.get((g, a)) or vmax({v} | cons.get((g, a), set()))   # constraints known so far (BOM) first
        pom = load(g, a, V)
        if pom is None: missing.add((g, a, V)); continue
        stack.extend(pom["deps"])
        for dg, da, dv, _ in pom["dm"]: cons[(dg, da)].add(dv)
    return seen, req, cons, missing, types

def resolve(roots):
    sel = {}
    for _ in range(100):
        seen, req, cons, missing, types = closure(roots, sel)
        if missing:
            print(f"fetching {len(missing)} POMs", file=sys.stderr); fetch(missing); continue
        new = {ga: vmax(req[ga] | cons.get(ga, set())) for ga in seen}
        if new == sel: return sel, types
        sel = new
    sys.exit("no fixpoint")

def main():
    rootsfile = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "aar-roots.txt")
    roots = {"main": [], "test": []}
    for line in open(rootsfile):
        line = line.split("#")[0].split()
        if not line: continue
        g, a, v = line[1].split(":")[:3]
        if line[0] == "bom": BOMS.append((g, a, v))
        else: roots[line[0]].append((g, a, v, None))
    sel, types = resolve(roots["main"] + roots["test"])
    main_set, _, _, _, _ = closure(roots["main"], sel)
    test_set = set(sel) - main_set
    # KMP: an Android consumer gets X-android; POMs of -jvm-only libs still name X-jvm -> drop the duplicate
    allga = set(sel)
    dup = {(g, a) for g, a in allga if a.endswith("-jvm") and (g, a[:-4] + "-android") in allga}
    main_set -= dup; test_set -= dup
    for name, s in (("main", main_set), ("test", test_set)):
        lines = []
        for g, a in sorted(s):
            v = sel[(g, a)]
            if not crawled(g):
                lines.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>")
                continue
            pom = load(g, a, v)
            if pom["root"]: continue                       # KMP root: its -android/-jvm variant is in the set
            aar = types.get((g, a)) == "aar" or pom["packaging"] == "aar"
            ex = "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
            lines.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                         + ("<type>aar</type><scope>provided</scope>" if aar else "") + ex + "</dependency>")
        path = os.path.join(ROOT, "deps", name, "pom.xml")
        txt = open(path).read()
        block = "<!-- LOCK:BEGIN (generated by tools/aar-lock.py, do not edit) -->\n    " + "\n    ".join(lines) + "\n    <!-- LOCK:END -->"
        txt = re.sub(r"<!-- LOCK:BEGIN.*?<!-- LOCK:END -->", lambda m: block, txt, flags=re.S)
        open(path, "w").write(txt)
        print(f"{path}: {len(lines)} entries", file=sys.stderr)

if __name__ == "__main__":
    main()
