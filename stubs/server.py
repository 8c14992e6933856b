# Stand-in for the catalog server that Api calls: serves addons.json, beside it, on 127.0.0.1 at the port given
# (8090 by default).
import json, os, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

ADDONS = json.load(open(os.path.join(os.path.dirname(__file__), 'addons.json')))
PAGE_SIZE = 2


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        args = parse_qs(urlsplit(self.path).query)
        page = int(args.get('page', [1])[0])
        found = [addon for addon in ADDONS if args.get('query', [''])[0].lower() in addon['title'].lower()]
        last = max(1, -(-len(found) // PAGE_SIZE))
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps({'current_page': page, 'last_page': last, 'data': found[(page - 1) * PAGE_SIZE:][:PAGE_SIZE]}).encode())

    def do_POST(self):
        form = parse_qs(self.rfile.read(int(self.headers['Content-Length'])).decode())
        print('inform', self.headers['X-UUID'], form.get('message'), form.get('params[]'), flush=True)
        self.send_response(200)
        self.end_headers()


HTTPServer(('127.0.0.1', int((sys.argv[1:] or [8090])[0])), Handler).serve_forever()
